/*
 * Shows the signed-in user's order history as a paged list with pull-to-refresh and load-more.
 * Every request goes through loadOrders, which reads the shared pageNum and advances it after a
 * non-empty page. A refresh, or a return from the evaluation screen, resets pageNum to 1 first.
 * loadOrders uses viewModel, which initView sets, so initView must run before the first load in
 * initData. Tapping a row opens the order detail, and tapping its evaluate button opens the
 * evaluation screen for a result.
 */
package com.ts.easycar.ui.person.activity;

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
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ts.easycar.R;
import com.ts.easycar.aac.BaseActivity;
import com.ts.easycar.http.HttpObserver;
import com.ts.easycar.model.BaseModel;
import com.ts.easycar.model.OrderListModel;
import com.ts.easycar.ui.person.adapter.OrderPersonAdapter;
import com.ts.easycar.ui.person.viewmodel.OrderPersonViewModel;
import com.ts.easycar.util.UserManager;
import com.ts.easycar.util.ToastUtil;
import com.ts.easycar.widget.CompatToolbar;

import java.util.ArrayList;
import java.util.List;

public class OrderPersonActivity extends BaseActivity implements OnItemClickListener,
        OnRefreshListener, OnLoadMoreListener, OnItemChildClickListener {
    @BindView(R.id.toolbar)
    CompatToolbar compatToolbar;
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private OrderPersonAdapter adapter;
    /**
     * This same list instance is handed to the adapter, so loadOrders changes it in place and then
     * notifies the adapter. Assigning a new list here would leave the adapter showing the old one.
     */
    private List<OrderListModel> orders = new ArrayList<>();
    /**
     * Holds the next page to request, starting at 1. It advances only when a page with items
     * arrives: after pages 1 and 2 load, it is 3.
     */
    private int pageNum = 1;

    private OrderPersonViewModel viewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_person;
    }

    @Override
    protected void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new OrderPersonAdapter(R.layout.adapter_order_person, orders);
        adapter.setAnimationFirstOnly(true);
        adapter.setAnimationEnable(true);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        adapter.setOnItemClickListener(this);
        // Registering the evaluate button's id sends its taps to onItemChildClick instead of
        // onItemClick.
        adapter.addChildClickViewIds(R.id.tv_evaluate);
        adapter.setOnItemChildClickListener(this);

        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.view_empty, null);
        TextView tv_content = emptyView.findViewById(R.id.tv_content);
        tv_content.setText("您还没有订单记录~");
        // The adapter shows this view whenever orders is empty, for example when page 1 comes back
        // with no items.
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);

        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);

        loadOrders();
    }

    @Override
    protected void initView() {
        tvTitle.setText("历史订单");
        viewModel = getViewModel(OrderPersonViewModel.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 serves both as the request code used when opening EvaluateActivity and as the
        // result code checked here. Any other result leaves the list unchanged.
        if (requestCode == 1000 && resultCode == 1000) {
            // 评价页返回，刷新列表
            pageNum = 1;
            loadOrders();
        }
    }

    /**
     * On code 200, page 1 replaces the list and later pages append to it. An empty page leaves
     * pageNum unchanged. Any other code shows the server message and stops the spinners.
     */
    private void loadOrders() {
        viewModel.loadOrderList(UserManager.getUser().getUid(), pageNum, new HttpObserver<BaseModel<List<OrderListModel>>>(getDisposableList()) {
            @Override
            public void onNext(BaseModel<List<OrderListModel>> model) {
                if (model.getCode() == 200) {
                    if (pageNum == 1) {
                        orders.clear();
                    }
                    if (model.getData().size() > 0) {
                        orders.addAll(model.getData());
                        adapter.notifyDataSetChanged();
                        // The callback cannot tell whether a refresh or a load-more started the
                        // request, so it ends both spinners.
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        pageNum++;
                    } else {
                        adapter.notifyDataSetChanged();
                        smartRefreshLayout.finishRefresh();
                        // An empty page marks the end so that load-more stops asking. If it was
                        // page 1, the list was already cleared, and the empty view appears.
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    ToastUtil.showMessage(model.getMsg());
                    // On a failure code pageNum is not advanced, so the next load-more asks for
                    // the same page again.
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onError(Throwable e) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                super.onError(e);
            }
        });
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        Intent intent = new Intent(getContext(), EvaluateActivity.class);
        // The request code 1000 links the evaluation screen's result back to the check in
        // onActivityResult.
        intent.putExtra("oid", orders.get(position).getId());
        startActivityForResult(intent, 1000);
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        Intent intent = new Intent(getContext(), OrderDetailPersonActivity.class);
        intent.putExtra("data", orders.get(position));
        startActivity(intent);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Uses the current pageNum without changing it. loadOrders advances it only after a
        // successful, non-empty page.
        loadOrders();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The reset comes first so that loadOrders clears the list before adding page 1.
        pageNum = 1;
        loadOrders();
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }

}
