/*
 * The constructor hands the list to the base popup as creation arguments, and iniCreateData takes
 * it back into the field. initView joins the entries into one text block, sets the dialog's title
 * and button texts and wires both buttons. Both buttons call confirm and close the popup, and only
 * 去更新 also opens QualAddActivity.
 */
package com.tordenex.htyy.main.page_min.qual;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.base.xxbase.BaseXPopup;
import com.tordenex.htyy.main.page_min.qual.bean.QualMsg;

import java.util.List;

/**
 * Reminder of expired or soon expiring qualifications (user/qualification/popLicence), one line
 * each: name, date, state. "去更新" opens the qualification upload.
 */
public class QualTipPop extends BaseXPopup {
    private List<QualMsg> list;

    public QualTipPop(Activity context, List<QualMsg> list) {
        super(context, BASE_POP_CENTER, new Object[]{list});
    }

    @Override
    @SuppressWarnings("unchecked")
    public void iniCreateData(Object... args) {
        super.iniCreateData(args);
        // args[0] is the list the constructor passed in the Object array.
        list = (List<QualMsg>) args[0];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.simple_dialog_pop;
    }

    @Override
    protected void initView() {
        super.initView();
        setOverlayMask(true);
        setWidthSize(findViewById(R.id.simple_dlg_lyout), 0.8);
        StringBuilder sb = new StringBuilder();
        // A null list leaves the text empty.
        if (list != null) {
            for (QualMsg msg : list) {
                // A newline goes between entries but not after the last one.
                if (sb.length() > 0) sb.append("\n");
                sb.append(msg.name);
                // Each optional part is added with two spaces only when present. For example, name
                // "X", an empty licenceTime and value "已过期" give "X  已过期".
                if (!TextUtils.isEmpty(msg.licenceTime)) sb.append("  ").append(msg.licenceTime);
                if (!TextUtils.isEmpty(msg.value)) sb.append("  ").append(msg.value);
            }
        }
        ((TextView) findViewById(R.id.simple_dlg_title)).setText("资质到期提醒");
        ((TextView) findViewById(R.id.simple_dlg_context)).setText(sb.toString());
        ((TextView) findViewById(R.id.simple_dlg_clear)).setText("稍后处理");
        ((TextView) findViewById(R.id.simple_dlg_ok)).setText("去更新");
        findViewById(R.id.simple_dlg_clear).setOnClickListener(v -> {
            // Confirming on 稍后处理 as well means either button reports the reminder as seen.
            confirm();
            hide();
        });
        findViewById(R.id.simple_dlg_ok).setOnClickListener(v -> {
            confirm();
            hide();
            QualAddActivity.start(context);
        });
    }

    /** Tells the server the reminder was seen (it shows again the next day). */
    private void confirm() {
        // All callbacks are empty, so a failed confirmation is silent and the popup has already
        // closed.
        CommonApi.buildQualifySureApi().submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<String> response) {
            }

            @Override
            public void onFailed(ERR err) {
            }
        });
    }
}
