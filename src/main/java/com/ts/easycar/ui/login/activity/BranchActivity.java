/*
 * Lets the user pick one department from a server-loaded list and returns it, together with a
 * company, to the calling activity. initData fetches the list through LoginViewModel into the
 * branches list that the adapter displays. The item click listener records the chosen department,
 * and the confirm menu item packs company and department into the result. The company name and id
 * are taken from the first element of the fetched list.
 */
package com.ts.easycar.ui.login.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ts.easycar.R;
import com.ts.easycar.aac.BaseActivity;
import com.ts.easycar.http.HttpObserver;
import com.ts.easycar.model.BaseModel;
import com.ts.easycar.model.BranchModel;
import com.ts.easycar.ui.login.adapter.BranchAdapter;
import com.ts.easycar.ui.login.viewmodel.LoginViewModel;
import com.ts.easycar.util.ToastUtil;
import com.ts.easycar.widget.CompatToolbar;

import java.util.ArrayList;
import java.util.List;

public class BranchActivity extends BaseActivity {

  @BindView(R.id.btn_back)
  ImageButton btnBack;
  @BindView(R.id.compatToolbar)
  CompatToolbar compatToolbar;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.tvMenu)
  TextView tvMenu;
  @BindView(R.id.rl_top)
  RelativeLayout rlTop;
  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;
  private LoginViewModel viewModel;
  /**
   * The adapter holds this same list; it is cleared and refilled in place so the adapter keeps
   * seeing it.
   */
  private List<BranchModel> branches = new ArrayList<>();
  private BranchAdapter adapter;
  /**
   * These stay null until the fetch succeeds and an item is tapped; the confirm action checks both
   * ids before returning.
   */
  private String companyName,companyId,departmentName,departmentId;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_branch;
  }

  @Override
  protected void initView() {
    tvTitle.setText("所属部门");
    tvMenu.setText("确定");
    tvMenu.setVisibility(View.VISIBLE);
    viewModel = getViewModel(LoginViewModel.class);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    adapter = new BranchAdapter(R.layout.item_branch, branches);
    adapter.setAnimationFirstOnly(true);
    adapter.setAnimationEnable(true);
    adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
    // Example: with position 0 selected, tapping position 2 clears every flag, selects item 2 and
    // rebinds all rows; departmentName and departmentId then come from item 2.
    adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
      // Single selection: only the tapped department stays selected
      for (BranchModel branch : branches) {
        branch.setSelect(false);
      }
      branches.get(position).setSelect(true);
      adapter.notifyDataSetChanged();
      departmentName = branches.get(position).getName();
      departmentId = branches.get(position).getId();
    });
    recyclerView.setAdapter(adapter);
  }

  @Override
  protected void initData() {
    dialogShow();
    viewModel.fetchBranches(new HttpObserver<BaseModel<List<BranchModel>>>(getDisposableList()) {
      @Override
      public void onNext(BaseModel<List<BranchModel>> response) {
        dialogDismiss();
        // An error reply has no data and an empty list no company: only the message shows.
        if (response.getData() == null || response.getData().isEmpty()) {
          ToastUtil.showToast(response.getMsg());
          return;
        }
        // The first element also stays in the list, so it is displayed and can be picked as a
        // department too.
        companyName = response.getData().get(0).getName();
        companyId =  response.getData().get(0).getId();
        branches.clear();
        branches.addAll(response.getData());
        adapter.notifyDataSetChanged();
      }

      @Override
      public void onError(Throwable e) {
        // Dismissing first keeps the progress dialog from staying open after a failed request;
        // super.onError then does the shared error handling.
        dialogDismiss();
        super.onError(e);
      }
    });
  }

  @OnClick({R.id.btn_back, R.id.tvMenu})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_back:
        finish();
        break;
      case R.id.tvMenu:
        // Without a successful fetch companyId is empty, and without a tap departmentId is empty;
        // either case keeps the screen open with a prompt.
        if (TextUtils.isEmpty(companyId) || TextUtils.isEmpty(departmentId)){
          ToastUtil.showToast("请选择部门");
          return;
        }
        Intent intent = new Intent();
        intent.putExtra("company",companyName);
        intent.putExtra("companyId",companyId);
        intent.putExtra("department", departmentName);
        intent.putExtra("departmentId",departmentId);
        // The caller reads back result code 1000 with the extras company, companyId, department
        // and departmentId.
        setResult(1000, intent);
        finish();
        break;
    }
  }
}
