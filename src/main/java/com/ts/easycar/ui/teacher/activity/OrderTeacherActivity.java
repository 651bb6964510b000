/*
 * Shows the teacher's past orders as a paged list with pull-to-refresh and load-more. loadOrders
 * fetches the page held in page for the current user, replaces or extends orderList, redraws the
 * adapter and stops the refresh layout's spinners. page advances only when a non-empty page
 * arrives. Tapping a row opens the order detail, and tapping the row's child view opens
 * ExpandMoneyActivity, both with request code 1000; a 1000 result reloads from page 1. loadOrders
 * uses viewModel, so initView must run before the first load in initData.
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
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.ts.easycar.R;
import com.ts.easycar.aac.BaseActivity;
import com.ts.easycar.http.HttpObserver;
import com.ts.easycar.model.BaseModel;
import com.ts.easycar.model.OrderListModel;
import com.ts.easycar.ui.teacher.adapter.OrderTeacherAdapter;
import com.ts.easycar.ui.teacher.viewmodel.OrderTeacherViewModel;
import com.ts.easycar.util.ToastUtil;
import com.ts.easycar.util.UserManager;
import com.ts.easycar.widget.CompatToolbar;

import java.util.ArrayList;
import java.util.List;

public class OrderTeacherActivity extends BaseActivity implements OnItemClickListener, com.scwang.smart.refresh.layout.listener.OnRefreshListener, OnLoadMoreListener,
        com.chad.library.adapter.base.listener.OnItemChildClickListener {
    @BindView(R.id.compat_toolbar)
    CompatToolbar compatToolbar;
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    private OrderTeacherViewModel viewModel;
    private OrderTeacherAdapter adapter;
    private List<OrderListModel> orderList = new ArrayList<>();
    /**
     * This is the next page to request, starting at 1. For example, after pages 1 and 2 each
     * return rows, page is 3; if page 3 comes back empty, it stays 3 and load-more is marked
     * finished. Refresh and a 1000 result set it back to 1.
     */
    private int page = 1;

    private void loadOrders() {
        viewModel.getOrderList(UserManager.getUser().getUid(), page, new HttpObserver<BaseModel<List<OrderListModel>>>(getDisposableList()) {
            @Override
            public void onNext(@NonNull BaseModel<List<OrderListModel>> model) {
                if (model.getCode() == 200) {
                    // The list is cleared only when page 1's response arrives. A refresh therefore
                    // keeps the old rows on screen while it waits, and it does not append
                    // duplicates afterwards.
                    if (page == 1) {
                        orderList.clear();
                    }
                    int size = model.getData().size();
                    // An empty page 1 leaves the list empty, so the empty view shows. An empty
                    // later page keeps the existing rows and tells the layout there is no more
                    // data.
                    if (size > 0) {
                        orderList.addAll(model.getData());
                        adapter.notifyDataSetChanged();
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        page++;
                    } else {
                        adapter.notifyDataSetChanged();
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // On a non-200 code, the list and `page` are left untouched; the spinners
                    // stop.
                    ToastUtil.showError(model.getMsg());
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
    protected int getLayoutId() {
        return R.layout.activity_order_teacher;
    }

    @Override
    protected void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // orderList is handed to the adapter here. loadOrders later changes that list in place and
        // calls notifyDataSetChanged, rather than giving the adapter a new list.
        adapter = new OrderTeacherAdapter(2131427387, orderList);
        // Items fade in with an alpha animation, but only the first time each one appears.
        adapter.setAnimationFirstOnly(true);
        adapter.setAnimationEnable(true);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        adapter.setOnItemClickListener(this);
        // Taps on the child view with this id go to onItemChildClick instead of onItemClick.
        adapter.addChildClickViewIds(2131231383);
        adapter.setOnItemChildClickListener(this);

        // The adapter shows this view when orderList has no rows; its text reads "You have no
        // order records yet~".
        View root = LayoutInflater.from(getContext()).inflate(R.layout.view_empty, null);
        TextView tvEmpty = root.findViewById(2131231422);
        tvEmpty.setText("您还没有订单记录~");
        adapter.setEmptyView(root);

        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);

        loadOrders();
    }

    @Override
    protected void initView() {
        tvTitle.setText("历史订单");

        viewModel = getViewModel(OrderTeacherViewModel.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == 1000) {
            page = 1;
            loadOrders();
        }
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        Intent intent = new Intent(getContext(), ExpandMoneyActivity.class);
        // position indexes orderList directly, and only the order id is passed on.
        intent.putExtra("id", orderList.get(position).getId());
        startActivityForResult(intent, 1000);
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        Intent intent = new Intent(getContext(), OrderDetailTeacherActivity.class);
        // The whole OrderListModel is passed as an extra, so its type must be Serializable or
        // Parcelable.
        intent.putExtra("data", orderList.get(position));
        startActivityForResult(intent, 1000);
    }

    /**
     * Unlike onRefresh, load-more keeps page, so it requests the page after the last non-empty
     * one.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadOrders();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        loadOrders();
    }
}
