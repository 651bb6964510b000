/*
 * Requests one page of a user's messages. loadMessages posts {uid, page} as a JSON body to the
 * message list endpoint, unwraps the reply with the base class result transformer, and hands the
 * stream to the caller's observer.
 */
package com.ts.easycar.ui.setting.viewmodel;

import com.ts.easycar.api.RetrofitClient;
import com.ts.easycar.api.RxHelper;
import com.ts.easycar.aac.BaseViewModel;
import com.ts.easycar.http.HttpObserver;
import com.ts.easycar.model.BaseModel;
import com.ts.easycar.model.MessageModel;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageViewModel  extends BaseViewModel {

    public void loadMessages(int uid, int page, HttpObserver<BaseModel<List<MessageModel>>> observer){
        try {
            JSONObject data = new JSONObject();
            data.put("uid",uid);
            data.put("page",page);

            RequestBody body = RequestBody.create(data.toString(), MediaType.get("application/json; charset=utf-8"));

            RxHelper.subscribe2(RetrofitClient.getApiService().listMessages(body)
                    .map(getResultTransformer()), observer);
        }catch (JSONException e){
            // If building the JSON fails, the trace is printed and no request is made, so the
            // observer gets no callback at all.
            e.printStackTrace();
        }
    }
}
