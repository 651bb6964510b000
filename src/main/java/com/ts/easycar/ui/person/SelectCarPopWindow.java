/*
 * Bottom popup that lets the user pick a car from one of two lists, switching between them with
 * two tab layouts. The constructor inflates and binds the layout, sizes the popup to full width
 * and 70% of screen height, and simulates a tap on the first tab so that list is filled before
 * showing. showAtBottom dims the host activity window, and the dismiss listener restores it.
 * Tapping an enabled row reports the car through CarSelectListener and closes the popup.
 * setCarSelectListener must therefore be called before the user can tap a row, since the listener
 * is called without a null check.
 */
package com.ts.easycar.ui.person;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ts.easycar.R;
import com.ts.easycar.base.BasePopWindow;
import com.ts.easycar.model.CarModel;
import com.ts.easycar.ui.person.adapter.SelectCar5Adapter;
import com.ts.easycar.ui.person.adapter.SelectCar7Adapter;
import com.ts.easycar.util.ScreenUtil;

import java.util.List;

public class SelectCarPopWindow extends BasePopWindow {

    @BindView(R.id.ly_car5)
    LinearLayout lyCar5;
    @BindView(R.id.ly_car7)
    LinearLayout lyCar7;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private Activity activity;

    private View contentView;
    private CarSelectListener listener;
    /**
     * Both lists are kept as the caller's references and handed straight to the adapters. Row
     * positions therefore index these same lists.
     */
    private List<CarModel.Type5Bean> type5Cars;
    private List<CarModel.Type7Bean> type7Cars;

    public SelectCarPopWindow(Activity activity,List<CarModel.Type5Bean> type5Cars,List<CarModel.Type7Bean> type7Cars) {
        this.activity = activity;
        this.type5Cars = type5Cars;
        this.type7Cars = type7Cars;

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.menu_select_car,null);
        // Binding must happen before the fields below are used, including the simulated click at
        // the end of the constructor.
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);//宽
        // Height is 70% of the screen height truncated to an int, for example 1920 px gives 1344
        // px.
        setHeight((int) (ScreenUtil.getScreenHeight(activity) * 0.7));//高
        setFocusable(true);//获取焦点
        setTouchable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.PopupBottomAnimation);//弹出动画
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setOnDismissListener(new DismissListener());
        // The click handler attached by the binding runs onViewClicked for ly_car5. This marks
        // that tab selected and fills the list with the type-5 cars.
        lyCar5.performClick();
    }

    //让窗体变暗与恢复的方法
    private void setWindowAlpha(float alpha) {
        // Changes the alpha of the whole activity window's attributes, so the dimming persists
        // until onDismiss sets it back to 1.0.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);

    }

    public void setCarSelectListener(CarSelectListener listener) {
        this.listener = listener;
    }

    public void showAtBottom(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        // Alpha 0.5 dims the activity behind the popup. Only this method dims, but the dismiss
        // listener resets alpha to 1.0 however the popup was shown.
        setWindowAlpha(0.5f);
    }

    private class DismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            setWindowAlpha(1.0f);
        }
    }

    public interface CarSelectListener {
        void onType5Selected(CarModel.Type5Bean carModel);
        void onType7Selected(CarModel.Type7Bean carModel);
    }

    /**
     * Each tap builds a new layout manager and adapter, so switching tabs resets the scroll
     * position and replays the first-load animation.
     */
    @OnClick({R.id.ly_car5, R.id.ly_car7})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ly_car5:
                lyCar5.setSelected(true);
                lyCar7.setSelected(false);
                recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                SelectCar5Adapter selectCar5Adapter = new SelectCar5Adapter(R.layout.item_select_car_5x, type5Cars);
                // With first-only enabled and the AlphaIn type, rows fade in only the first time
                // each appears for this adapter instance.
                selectCar5Adapter.setAnimationFirstOnly(true);
                selectCar5Adapter.setAnimationEnable(true);
                selectCar5Adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
                selectCar5Adapter.setOnItemClickListener((adapter, view1, position) -> {
                    // Disabled cars are ignored and the popup stays open; only an enabled car is
                    // reported and dismisses the popup.
                    if(type5Cars.get(position).isEnable()) {
                        listener.onType5Selected(type5Cars.get(position));
                        dismiss();
                    }
                });
                recyclerView.setAdapter(selectCar5Adapter);
                break;
            case R.id.ly_car7:
                lyCar5.setSelected(false);
                lyCar7.setSelected(true);
                recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                // The type-7 list reuses the item_select_car_5x row layout, but with its own
                // adapter type.
                SelectCar7Adapter selectCar7Adapter = new SelectCar7Adapter(R.layout.item_select_car_5x, type7Cars);
                selectCar7Adapter.setAnimationFirstOnly(true);
                selectCar7Adapter.setAnimationEnable(true);
                selectCar7Adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
                selectCar7Adapter.setOnItemClickListener((adapter, view1, position) -> {
                    if(type7Cars.get(position).isEnable()) {
                        listener.onType7Selected(type7Cars.get(position));
                        dismiss();
                    }
                });
                recyclerView.setAdapter(selectCar7Adapter);
                break;
        }
    }
}
