/*
 * Shows a centred consent popup whose message carries two coloured, tappable phrases that open
 * their pages in CommonWebActivity, plus two buttons that report the user's answer. initView
 * builds the text and wires the buttons, link marks one phrase of the text, and answer closes the
 * popup before passing the button's event code to the listener the host has set.
 */
package com.tordenex.htyy.main.page_afront.start;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXPopup;
import com.tordenex.htyy.base.xxbase.event.EventCode;
import com.tordenex.htyy.tools.NoLineClickableSpan;
import com.tordenex.htyy.web.CommonWebActivity;

/**
 * First-run consent to the user agreement and privacy policy. Neither outside taps nor back close
 * it: the host (StartActivity) hears POP_START_NO (111, decline) or POP_START_YES (222, accept).
 */
public class SplashPop extends BaseXPopup {

    public SplashPop(Context context) {
        super(context, BASE_POP_CENTER);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_splash;
    }

    @Override
    protected void initView() {
        super.initView();
        setAutoHide(false);
        setWidthSize(findViewById(R.id.splash_pop_lyout), 0.8);
        String text = "欢迎使用本应用！请您在使用前仔细阅读《用户协议》和《隐私政策》，了解我们收集、使用您信息的方式及您享有的权利。"
                + "点击“同意”即表示您已阅读并同意上述条款。";
        SpannableString sp = new SpannableString(text);
        link(sp, text, "《用户协议》", "用户协议", "https://appweb.example/#/agreement");
        link(sp, text, "《隐私政策》", "隐私政策", "https://appweb.example/#/Privacy");
        TextView content = findViewById(R.id.splash_pop_content);
        content.setText(sp);
        // Without LinkMovementMethod the TextView does not pass taps to ClickableSpans, so the two
        // phrases would be coloured but would not open anything.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        findViewById(R.id.splash_pop_no).setOnClickListener(v -> answer(EventCode.POP_START_NO));
        findViewById(R.id.splash_pop_yes).setOnClickListener(v -> answer(EventCode.POP_START_YES));
    }

    private void link(SpannableString sp, String text, String word, final String title, final String url) {
        // indexOf takes the first occurrence, and each phrase appears once in the text; for 《用户协议》
        // the span covers its 6 characters, brackets included. A phrase missing from the text
        // would give start -1, and setSpan would throw IndexOutOfBoundsException.
        int start = text.indexOf(word), end = start + word.length();
        sp.setSpan(new NoLineClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                CommonWebActivity.start(getContext(), title, url);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Colours exactly the same range as the click span, so the visible link and the tap area
        // match.
        sp.setSpan(new ForegroundColorSpan(getContext().getColor(R.color.C1)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void answer(int tag) {
        // Dismissing first means the popup is gone before the host reacts to the answer; a
        // listener must already be set, because getListener() is called without a check.
        dismiss();
        getListener().onCallback(tag);
    }
}
