/*
 * Shows the user's leave records as a paged list with pull-to-refresh and load-more, and lets each
 * row be cancelled or edited. loadLeaveList fetches the page in pageIndex through LeaveViewModel.
 * Page 1 replaces the list, later pages append, and each non-empty page advances pageIndex. The
 * initial load, a refresh and result code 1000 from LeaveEditActivity each reset pageIndex to 1
 * first. Cancel asks for confirmation, then hands the row position to CancelLeaveRecordCallback;
 * edit opens LeaveEditActivity with the row's id and times.
 */
package com.ts.easycar.ui.teacher.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ts.easycar.R;
import com.ts.easycar.aac.BaseActivity;
import com.ts.easycar.http.HttpObserver;
import com.ts.easycar.model.BaseModel;
import com.ts.easycar.model.LeaveListModel;
import com.ts.easycar.ui.teacher.adapter.LeaveRecordAdapter;
import com.ts.easycar.ui.teacher.viewmodel.LeaveViewModel;
import com.ts.easycar.util.RecycleViewDivider;
import com.ts.easycar.util.ToastUtil;
import com.ts.easycar.util.UserManager;
import com.ts.easycar.widget.CompatToolbar;
import com.ts.easycar.widget.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class LeaveRecordActivity extends BaseActivity implements OnItemChildClickListener, OnRefreshListener, com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {
    @BindView(R.id.compat_toolbar)
    CompatToolbar compatToolbar;
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rlTop)
    RelativeLayout rlTop;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvMenu)
    TextView tvMenu;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private LeaveViewModel viewModel;

    /**
     * The adapter is built with this list in initView. Each load changes it in place and then
     * calls notifyDataSetChanged.
     */
    List<LeaveListModel> leaveList = new ArrayList<>();
    private LeaveRecordAdapter adapter;

    /**
     * The next page to request, starting at 1. It moves forward only after a page with items
     * arrives.
     */
    private int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return 2131427371;
    }

    @Override
    protected void initData() {
        // loadLeaveList uses viewModel and adapter, which initView assigns, so initView must run
        // before this.
        pageIndex = 1;
        loadLeaveList();
    }

    private void loadLeaveList() {
        viewModel.getLeaveList(UserManager.getUser().getUid(), pageIndex, new HttpObserver<BaseModel<List<LeaveListModel>>>(getDisposableList()) {
            @Override
            public void onNext(BaseModel<List<LeaveListModel>> baseModel) {
                if (baseModel.getCode() == 200) {
                    // The list is cleared only when the page-1 response arrives, so the old rows
                    // stay visible during a refresh.
                    if (pageIndex == 1) {
                        leaveList.clear();
                    }
                    // Example: if pages 1 and 2 return items, pageIndex ends at 3. If page 3 is
                    // then empty, pageIndex stays 3 and load-more is marked as having no more
                    // data.
                    if (baseModel.getData().size() > 0) {
                        leaveList.addAll(baseModel.getData());
                        adapter.notifyDataSetChanged();
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        pageIndex++;
                    } else {
                        // An empty first page leaves the list empty, so the adapter shows the
                        // empty view set in initView.
                        adapter.notifyDataSetChanged();
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // On a failed response both pageIndex and the list stay as they were; the
                    // spinners stop.
                    ToastUtil.showError(baseModel.getMsg());
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onError(Throwable e) {
                // On a network error the spinners stop and pageIndex is unchanged, so the next
                // load-more asks for the same page again.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                super.onError(e);
            }
        });
    }

    @Override
    protected void initView() {
        tvTitle.setText("请假记录");
        viewModel = getViewModel(LeaveViewModel.class);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        //分割线
        recyclerView.addItemDecoration(new RecycleViewDivider(
                getContext(), LinearLayoutManager.VERTICAL, com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(0.5f), getContext().getResources().getColor(2131034248, null)));
        // The adapter gets leaveList itself and reports child clicks only for the tv_cancel and
        // tv_edit views added below.
        adapter = new LeaveRecordAdapter(2131427370, leaveList);
        adapter.setAnimationFirstOnly(true);
        adapter.setAnimationEnable(true);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);//修改加载动画
        View emptyView = LayoutInflater.from(getContext()).inflate(2131427429, null);
        TextView tv_empty = emptyView.findViewById(R.id.tv_empty);
        tv_empty.setText("您还没有请假记录~");
        adapter.setEmptyView(emptyView);
        adapter.setOnItemChildClickListener(this);
        adapter.addChildClickViewIds(R.id.tv_cancel, R.id.tv_edit);
        recyclerView.setAdapter(adapter);

        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
    }

    @OnClick(R.id.btnBack)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 1000: the request code used when opening LeaveEditActivity, and the
        // result it sets after a successful update.
        if (requestCode == 1000 && resultCode == 1000) {
            pageIndex = 1;
            loadLeaveList();
        }

    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                adapter.notifyDataSetChanged();
                ConfirmDialog dialog = new ConfirmDialog(Objects.requireNonNull(getContext()));
                dialog.builder();
                dialog.setMessage("是否确定取消？");
                // cancelLeave runs only from the positive button; the negative button just closes
                // the dialog. The tapped position is captured, and the id is read from leaveList
                // at that position when the user confirms.
                dialog.setPositiveButton("确定", v -> {
                    dialogShow();
                    viewModel.cancelLeave(UserManager.getUser().getUid(), leaveList.get(position).getId(), new CancelLeaveRecordCallback(this, getDisposableList(), position, adapter));
                });
                dialog.setNegativeButton("取消", v -> {
                });
                dialog.show();
                break;
            case R.id.tv_edit:
                adapter.notifyDataSetChanged();
                // The extras carry the row's id and its two times as stored. LeaveEditActivity
                // reads them under "lid", "start_time" and "end_time" and treats the times as
                // seconds.
                Intent intent = new Intent(getContext(), LeaveEditActivity.class);
                intent.putExtra("lid", leaveList.get(position).getId());
                intent.putExtra("start_time", leaveList.get(position).getStart_time());
                intent.putExtra("end_time", leaveList.get(position).getEnd_time());
                startActivityForResult(intent, 1000);
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadLeaveList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        loadLeaveList();
    }
}
