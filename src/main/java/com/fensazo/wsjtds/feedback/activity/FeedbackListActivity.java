/*
 * Loads the user's feedback from the server into a plain text list and lets the user send new
 * feedback. After a successful send it clears the text box and reloads through initData, so the
 * new entry appears. Each row joins time, content and, when present, the reply, on separate lines.
 * Network failures and errors are reported only by a short toast.
 */
package com.fensazo.wsjtds.feedback.activity;

import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.gtdev5.geetolsdk.mylibrary.beans.FeedbackBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;
import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.base.BaseActivity;

import okhttp3.Request;
import okhttp3.Response;

/**
 * The user's feedback with the replies, newest first, and a box to send a new one.
 */
public class FeedbackListActivity extends BaseActivity {
    private ArrayAdapter<String> adapter;
    private EditText etContent;
    private EditText etContact;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_feedback_list;
    }

    @Override
    protected void initView() {
        initStatuBar(R.color.title);
        etContent = findViewById(R.id.et_content);
        etContact = findViewById(R.id.et_contact);
        // Plain one-line adapter of strings; each row string is built in initData's success
        // handler.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.lv_feedback)).setAdapter(adapter);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.bt_submit).setOnClickListener(v -> submit());
    }

    @Override
    protected void initData() {
        HttpUtils.getInstance().postFeedbackList(new BaseCallback<FeedbackBean>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                ToastUtils.showShortToast("网络开小差了~");
            }

            @Override
            public void onSuccess(Response response, FeedbackBean bean) {
                // A missing or unsuccessful reply leaves the current list as it is rather than
                // emptying it.
                if (bean == null || !bean.isIssucc() || bean.getData() == null) {
                    return;
                }
                // Cleared first, so a reload after submit replaces the rows instead of appending
                // them again.
                adapter.clear();
                for (FeedbackBean.Item item : bean.getData()) {
                    // Example row: the time, then the content on the next line, then a third line
                    // with the reply label only when a reply exists.
                    adapter.add(item.getCtime() + "\n" + item.getContent()
                            + (Utils.isEmpty(item.getReply()) ? "" : "\n回复：" + item.getReply()));
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                ToastUtils.showShortToast("网络开小差了~");
            }
        });
    }

    private void submit() {
        // Trimmed, so input made only of spaces counts as empty and is refused before any request.
        String content = etContent.getText().toString().trim();
        if (Utils.isEmpty(content)) {
            ToastUtils.showShortToast("请输入反馈内容");
            return;
        }
        // The contact is optional and is sent as trimmed text, possibly empty.
        HttpUtils.getInstance().postFeedbackAdd(content, etContact.getText().toString().trim(), new BaseCallback<ResultBean>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                ToastUtils.showShortToast("提交失败，请重试");
            }

            @Override
            public void onSuccess(Response response, ResultBean bean) {
                if (bean != null && bean.isIssucc()) {
                    ToastUtils.showShortToast("提交成功");
                    etContent.setText("");
                    initData();
                } else {
                    // A null reply shows the generic failure text; otherwise the server's own
                    // message is shown.
                    ToastUtils.showShortToast(bean == null ? "提交失败，请重试" : bean.getMsg());
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                ToastUtils.showShortToast("提交失败，请重试");
            }
        });
    }
}
