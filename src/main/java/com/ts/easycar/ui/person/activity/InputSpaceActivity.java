/*
 * Lets the user pick a destination address by typing it, tapping one of the fixed preset tags, or
 * tapping an entry from a saved history list, and hands the chosen text back to the calling
 * screen. History is kept as a JSON array of objects with a "location" key, stored through
 * UserManager under "user_info_space". It is read once into spaceList for display and rewritten
 * only on confirm or clear. Confirming an address that is not a preset adds it to that stored
 * history, skipping duplicates and keeping at most 20 entries. It then finishes with result code
 * 1000 and a "location" extra.
 */
package com.ts.easycar.ui.person.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ts.easycar.R;
import com.ts.easycar.aac.BaseActivity;
import com.ts.easycar.model.SelectModel;
import com.ts.easycar.ui.person.adapter.SpaceAdapter;
import com.ts.easycar.util.ToastUtil;
import com.ts.easycar.util.UserManager;
import com.ts.easycar.widget.CompatToolbar;
import com.ts.easycar.widget.ConfirmDialog;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InputSpaceActivity extends BaseActivity {

    @BindView(R.id.compatToolbar)
    CompatToolbar compatToolbar;
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.ed_space)
    EditText edSpace;
    @BindView(R.id.btn_menu)
    TextView btnMenu;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout idFlowlayout;
    @BindView(R.id.btn_clear)
    TextView btnClear;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Fixed preset addresses shown as tags; an address equal to one of these is returned but never
     * written to the saved history.
     */
    private List<String> tagList = Arrays.asList("天津站", "天津西", "天津南", "滨海站", "滨海西", "滨海国际机场", "天科院主楼前");
    private SpaceAdapter spaceAdapter;
    /**
     * Backing list shared with spaceAdapter; it is changed in place and followed by
     * notifyDataSetChanged, so it must not be reassigned.
     */
    private List<SelectModel> spaceList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_space;
    }

    @Override
    protected void initData() {
        try {
            // With nothing stored, the "[]" default parses to an empty array and the history list
            // stays empty.
            JSONArray jsonArray = new JSONArray(UserManager.getString("user_info_space", "[]"));
            for (int i = 0; i < jsonArray.length(); i++) {
                SelectModel selectModel = new SelectModel();
                selectModel.setKey(jsonArray.optJSONObject(i).optString("location"));
                spaceList.add(selectModel);
            }
            // New entries are appended on save, so storage runs oldest first; reversing puts the
            // newest on top, e.g. stored A, B, C are shown as C, B, A.
            Collections.reverse(spaceList);
            // Uses spaceAdapter, which is created in initView.
            spaceAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        TagAdapter tagAdapter = new TagAdapter(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, Object tag) {
                TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.tv_input_space, idFlowlayout, false);
                textView.setText((String) tag);
                return textView;
            }
        };
        idFlowlayout.setAdapter(tagAdapter);
        // Tapping a tag only fills the input field; returning true marks the click as handled, and
        // nothing is confirmed until the menu button is pressed.
        idFlowlayout.setOnTagClickListener((view, position, parent) -> {
            edSpace.setText(tagList.get(position));
            return true;
        });


        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        spaceAdapter = new SpaceAdapter(R.layout.item_space, spaceList);
        spaceAdapter.setAnimationFirstOnly(true);
        spaceAdapter.setAnimationEnable(true);
        spaceAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        // The position indexes spaceList in its reversed, newest-first order, which matches what
        // is shown.
        spaceAdapter.setOnItemClickListener((adapter, view, position) -> edSpace.setText(spaceList.get(position).getKey()));
        recyclerView.setAdapter(spaceAdapter);
    }

    @OnClick({R.id.btn_back, R.id.btn_menu, R.id.btn_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_menu:
                String address = edSpace.getText().toString();
                // An empty field shows a prompt and returns without saving or finishing.
                if (TextUtils.isEmpty(address)) {
                    ToastUtil.showMessage("请输入地址");
                    return;
                }

                if (!tagList.contains(address)) {
                    try {
                        JSONArray jsonArray = new JSONArray(UserManager.getString("user_info_space", "[]"));
                        boolean isExist = false;
                        int i = 0;
                        // Linear scan for the same address; if found, the entry keeps its old
                        // position rather than moving to newest.
                        while (i < jsonArray.length()) {
                            if (address.equals(jsonArray.optJSONObject(i).optString("location"))) {
                                isExist = true;
                                break;
                            }
                            i++;
                        }
                        if (!isExist) {
                            // History is capped at 20: when full, index 0 (the oldest) is dropped
                            // before appending, so a 21st address leaves exactly 20 stored.
                            if (jsonArray.length() == 20) {
                                jsonArray.remove(0);
                            }
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("location", address);
                            jsonArray.put(jsonObject);

                            // Only the stored array is rewritten; spaceList is not updated because
                            // the activity finishes right after.
                            UserManager.putString("user_info_space", jsonArray.toString());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                Intent intent = new Intent();
                intent.putExtra("location", address);
                // The caller receives the chosen text in the "location" extra with result code
                // 1000, whether or not it was saved to history.
                setResult(1000, intent);
                finish();
                break;
            case R.id.btn_clear:
                ConfirmDialog confirmDialog = new ConfirmDialog(Objects.requireNonNull(getContext()));
                confirmDialog.builder();
                confirmDialog.setMessage("确认清除记录？");
                // Only the positive button clears both the shown list and the stored key; the
                // negative button does nothing and the dialog just closes.
                confirmDialog.setPositiveButton("确定", v -> {
                    spaceList.clear();
                    spaceAdapter.notifyDataSetChanged();

                    UserManager.remove("user_info_space");
                });
                confirmDialog.setNegativeButton("取消", v -> {
                });
                confirmDialog.show();
                break;
        }
    }

}
