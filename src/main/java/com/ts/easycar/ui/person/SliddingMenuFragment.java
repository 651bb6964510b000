/*
 * Side menu whose header and buttons depend on the signed-in user's identity value from
 * UserManager. initView decides which buttons are visible. initData fills the avatar and name and
 * makes the avatar open the notification screen. onViewClicked starts the screen for the tapped
 * button, chosen by identity for the order button, and then posts a Message with what = 1 on the
 * default EventBus.
 */
package com.ts.easycar.ui.person;

import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.ts.easycar.R;
import com.ts.easycar.aac.BaseFragment;
import com.ts.easycar.api.RetrofitClient;
import com.ts.easycar.ui.person.activity.OrderPersonActivity;
import com.ts.easycar.ui.setting.activity.AboutActivity;
import com.ts.easycar.ui.setting.activity.NotifyInfoActivity;
import com.ts.easycar.ui.teacher.activity.LeaveActivity;
import com.ts.easycar.ui.teacher.activity.OrderTeacherActivity;
import com.ts.easycar.ui.teacher.activity.StatisticsActivity;
import com.ts.easycar.util.UserManager;

import org.greenrobot.eventbus.EventBus;

public class SliddingMenuFragment extends BaseFragment {
    @BindView(R.id.img_avatar)
    ImageView imgAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_btn_order)
    TextView tvBtnOrder;
    @BindView(R.id.tv_btn_notify_info)
    TextView tvBtnNotifyInfo;
    @BindView(R.id.tv_btn_help)
    TextView tvBtnHelp;
    @BindView(R.id.tv_btn_about)
    TextView tvBtnAbout;
    @BindView(R.id.tv_btn_leave)
    TextView tvBtnLeave;
    @BindView(R.id.tv_btn_statistics)
    TextView tvBtnStatistics;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.menu_slidding, container, false);
    }

    @Override
    protected void initData() {
        // Identity 1 shows the bundled default avatar with name and department. Identity 2 loads
        // the stored photo path appended to the server base and shows the name only. Any other
        // identity leaves both views unchanged.
        if (UserManager.getUser().getIdentity() == 1) {
            // CenterCrop followed by CircleCrop fills the square and then cuts it to a circle. The
            // same bundled image serves as source, placeholder and error.
            Glide.with(getContext())
                    .load(R.mipmap.default_avatar_person)
                    .error(R.mipmap.default_avatar_person)
                    .placeholder(R.mipmap.default_avatar_person)
                    .transform(new CenterCrop(),new CircleCrop())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imgAvatar);
            tvName.setText(UserManager.getUser().getName()+ " " + UserManager.getUser().getDepartment());
        } else if (UserManager.getUser().getIdentity() == 2) {
            // The URL is the base address, a slash, and the stored photo path. Java string
            // concatenation turns a null path into the text null.
            Glide.with(getContext())
                    .load(RetrofitClient.BASE_URL + "/"+UserManager.getUser().getPhoto())
                    .error(R.mipmap.icon_zhuxiao)
                    .placeholder(R.mipmap.icon_zhuxiao)
                    .transform(new CenterCrop(),new CircleCrop())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imgAvatar);
            tvName.setText(UserManager.getUser().getName());
        }

        // The avatar listener is attached for every identity, including values that left the
        // header unchanged.
        imgAvatar.setOnClickListener(v -> startActivity(new Intent(getContext(), NotifyInfoActivity.class)));
    }

    @Override
    protected void initView(View rootView) {
        // Identity 1 hides the leave and statistics buttons, and identity 2 shows all five.
        // tvBtnHelp is never changed, and any other identity keeps every button at the layout's
        // own visibility.
        if (UserManager.getUser().getIdentity() == 1) {
            tvBtnOrder.setVisibility(View.VISIBLE);
            tvBtnLeave.setVisibility(View.GONE);
            tvBtnStatistics.setVisibility(View.GONE);
            tvBtnNotifyInfo.setVisibility(View.VISIBLE);
            tvBtnAbout.setVisibility(View.VISIBLE);
        } else if (UserManager.getUser().getIdentity() == 2) {
            tvBtnOrder.setVisibility(View.VISIBLE);
            tvBtnLeave.setVisibility(View.VISIBLE);
            tvBtnStatistics.setVisibility(View.VISIBLE);
            tvBtnNotifyInfo.setVisibility(View.VISIBLE);
            tvBtnAbout.setVisibility(View.VISIBLE);

        }


    }

    /**
     * left_menu has no bound field and is wired only for clicks.
     */
    @OnClick({R.id.left_menu,R.id.tv_btn_order, R.id.tv_btn_leave, R.id.tv_btn_statistics, R.id.tv_btn_notify_info, R.id.tv_btn_help, R.id.tv_btn_about})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // left_menu and tv_btn_help are wired but do nothing when tapped, and they post no
            // event.
            case R.id.left_menu:
                break;
            case R.id.tv_btn_order:
                // If the identity is neither 1 nor 2, no activity starts, but the message below is
                // still posted.
                if (UserManager.getUser().getIdentity() == 1) {
                    startActivity(new Intent(getActivity(), OrderPersonActivity.class));
                } else if (UserManager.getUser().getIdentity() == 2) {
                    startActivity(new Intent(getActivity(), OrderTeacherActivity.class));
                }
                // Message.obtain takes an instance from Android's message pool. Every button that
                // starts a screen posts the same what = 1 value after starting it.
                Message message = Message.obtain();
                message.what = 1;
                EventBus.getDefault().post(message);
                break;
            case R.id.tv_btn_leave:
                startActivity(new Intent(getActivity(), LeaveActivity.class));
                // The message variable declared in the order case is reused here, because all
                // cases of a switch share one scope.
                message = Message.obtain();
                message.what = 1;
                EventBus.getDefault().post(message);
                break;
            case R.id.tv_btn_statistics:
                startActivity(new Intent(getActivity(), StatisticsActivity.class));
                message = Message.obtain();
                message.what = 1;
                EventBus.getDefault().post(message);
                break;
            case R.id.tv_btn_notify_info:
                startActivity(new Intent(getActivity(), NotifyInfoActivity.class));
                message = Message.obtain();
                message.what = 1;
                EventBus.getDefault().post(message);
                break;
            case R.id.tv_btn_help:
                break;
            case R.id.tv_btn_about:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                message = Message.obtain();
                message.what = 1;
                EventBus.getDefault().post(message);
                break;
        }
    }

}
