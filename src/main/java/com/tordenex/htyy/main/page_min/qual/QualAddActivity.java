/*
 * initData fetches the user's qualification data, and setQual chooses the certificate list for the
 * customer type, normalises it and draws it. showItems rebuilds every row from items whenever
 * anything changes. Tapping "+" remembers the row in pickItem. onActivityResult copies the picked
 * image to the cache, uploads it and appends the returned URL to that row. submit stops on the
 * first required row without pictures, otherwise gathers every picture with its type id plus
 * applicant files from authentication into a QualPost, and posts it as JSON.
 */
package com.tordenex.htyy.main.page_min.qual;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.lzy.okgo.model.Response;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.base.xxbase.BaseXActivity;
import com.tordenex.htyy.base.xxbase.http.OKHttp;
import com.tordenex.htyy.base.xxbase.http.XHttpUrl;
import com.tordenex.htyy.base.xxbase.http.bean.HttpRoot;
import com.tordenex.htyy.base.xxbase.http.call.JSONTools;
import com.tordenex.htyy.base.xxbase.http.call.StringCallBack;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.main.page_min.qual.bean.AuthenticationBean;
import com.tordenex.htyy.main.page_min.qual.bean.PictureItem;
import com.tordenex.htyy.main.page_min.qual.bean.PostQualBean;
import com.tordenex.htyy.main.page_min.qual.bean.QualBean;
import com.tordenex.htyy.main.page_min.qual.bean.QualItemBean;
import com.tordenex.htyy.main.page_min.qual.bean.QualPost;
import com.tordenex.htyy.tools.ImgDown;
import com.tordenex.htyy.tools.NoDoubleClickListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Qualification upload (activity_qual_add): the certificates the customer type needs
 * (user/qualification/getUserQualification), each with its pictures; "+" picks an image, uploads
 * it (common/uploadPicture) and adds it, a long press removes one; "提交" checks the required ones
 * and posts all to user/qualification/submitQualification.
 */
public class QualAddActivity extends BaseXActivity {
    /**
     * This request code is matched in onActivityResult to recognise the picker's result.
     */
    private static final int PICK_IMG = 1001;
    private LinearLayout qa_lyout;
    private TextView qa_status, qa_submit;
    /**
     * Null until setQual runs. submit reads authentication from it.
     */
    private QualBean qualBean;
    /**
     * Holds the rows on screen, which are also what submit sends. It stays empty until a load
     * succeeds.
     */
    private List<QualItemBean> items = new ArrayList<>();
    /**
     * The row waiting for a picked image. It is kept across the picker activity and not cleared
     * after use.
     */
    private QualItemBean pickItem;

    public static void start(Context context) {
        context.startActivity(new Intent(context, QualAddActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qual_add;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("资质上传");
    }

    @Override
    protected void initView() {
        super.initView();
        qa_lyout = findViewById(R.id.qa_lyout);
        qa_status = findViewById(R.id.qa_status);
        qa_submit = findViewById(R.id.qa_submit);
        // NoDoubleClickListener keeps quick repeated taps from starting several submissions.
        qa_submit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                submit();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        showLoadingView();
        CommonApi.buildUserQualifyApi().submit(new RequestBack<ResponseData<QualBean>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<QualBean> data) {
                hideLoadingView();
                if (data.getCode() == 200 && data.getContent() != null) {
                    setQual(data.getContent());
                } else {
                    CmToast.showLong(QualAddActivity.this, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                CmToast.showLong(QualAddActivity.this, "数据加载失败,请检查网络是否通畅");
            }
        });
    }

    private void setQual(QualBean bean) {
        qualBean = bean;
        String type = bean.type == null ? "" : bean.type;
        List<QualItemBean> list;
        // Matching uses text or a number code. For example, "2" or any text containing 诊所 selects
        // clinic, and null, "1" or anything unmatched falls to pharmacy. Text containing both 诊所
        // and 连锁 goes to clinic because it is checked first.
        if (type.contains("诊所") || type.equals("2")) list = bean.clinic;
        else if (type.contains("连锁") || type.equals("3")) list = bean.chain;
        else if (type.contains("商业") || type.equals("4")) list = bean.business;
        else list = bean.pharmacy;
        // A null list becomes empty, so the loops here and in submit need no null check.
        items = list == null ? new ArrayList<>() : list;
        for (QualItemBean item : items) {
            // Every row gets a non-null picture list, because showItems, the upload callback and
            // submit use it directly.
            if (item.qualifyPicture == null) item.qualifyPicture = new ArrayList<>();
            // submitButton decides whether every row can add and remove pictures.
            item.setEdit(bean.submitButton);
        }
        if (!TextUtils.isEmpty(bean.expireStatusName)) {
            // The status is set only when a name is present. Otherwise the layout's own text
            // stays.
            qa_status.setText("资质状态：" + bean.expireStatusName + "  (带 * 为必传, 长按图片可删除)");
        }
        qa_submit.setVisibility(bean.submitButton ? View.VISIBLE : View.GONE);
        showItems();
    }

    private void showItems() {
        // Every call clears and re-inflates all rows and reloads their images, which keeps the
        // screen in step with items.
        qa_lyout.removeAllViews();
        for (final QualItemBean item : items) {
            View view = View.inflate(this, R.layout.re_qual_add_item, null);
            ((TextView) view.findViewById(R.id.qai_name)).setText((item.qualifyTypeMust == 1 ? "* " : "") + item.qualifyTypeName);
            LinearLayout imgs = view.findViewById(R.id.qai_imgs);
            // Converts 72dp to pixels. At density 3 this gives 216px thumbnails with a 27px right
            // margin.
            int size = (int) (72 * getResources().getDisplayMetrics().density);
            for (final PictureItem picture : item.qualifyPicture) {
                ImageView iv = new ImageView(this);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
                lp.rightMargin = size / 8;
                imgs.addView(iv, lp);
                ImgDown.load(iv, picture.url);
                if (item.isEdit) {
                    // Only on editable rows, a long press removes that picture object from its row
                    // and redraws.
                    iv.setOnLongClickListener(v -> {
                        item.qualifyPicture.remove(picture);
                        showItems();
                        return true;
                    });
                }
            }
            View add = view.findViewById(R.id.qai_add);
            // The add button is gone on read-only rows, so its listener can only fire on editable
            // ones.
            add.setVisibility(item.isEdit ? View.VISIBLE : View.GONE);
            add.setOnClickListener(v -> {
                // The row is remembered because the chosen image arrives later in
                // onActivityResult.
                pickItem = item;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_IMG);
            });
            qa_lyout.addView(view);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // It ignores other requests, cancelled picks, empty results and picks with no pending row.
        if (requestCode != PICK_IMG || resultCode != RESULT_OK || data == null || data.getData() == null || pickItem == null) {
            return;
        }
        // The image is copied to a file because the upload takes a File, while the picker returns
        // a content URI.
        File file = copy(data.getData());
        if (file == null) {
            CmToast.showShort(this, "图片读取失败");
            return;
        }
        // A final local holds the row, so the async callback adds to the row that was picked even
        // if pickItem changes meanwhile.
        final QualItemBean item = pickItem;
        showLoadingView();
        CommonApi.buildUpImgApi(file, 1).submit(new RequestBack<ResponseData<List<String>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<List<String>> response) {
                hideLoadingView();
                // Only the first URL of the returned list is used.
                if (response.getCode() == 200 && response.getContent() != null && !response.getContent().isEmpty()) {
                    PictureItem picture = new PictureItem(true);
                    picture.url = response.getContent().get(0);
                    item.qualifyPicture.add(picture);
                    showItems();
                } else {
                    CmToast.showShort(QualAddActivity.this, response.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                CmToast.showShort(QualAddActivity.this, "图片上传失败,请检查网络是否通畅");
            }
        });
    }

    private File copy(Uri uri) {
        // Each pick gets a name built from the current milliseconds, always with a .jpg suffix.
        File file = new File(getCacheDir(), "qual_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            // It copies in 8 KB chunks until read returns 0 or less, and end of stream returns -1.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return file;
        } catch (Exception e) {
            return null;
        }
    }

    private static String first(List<PictureItem> list) {
        // Only the first picture of each applicant file list is sent, and null is sent when there
        // is none.
        return list == null || list.isEmpty() ? null : list.get(0).url;
    }

    private void submit() {
        QualPost post = new QualPost();
        post.certificates = new ArrayList<>();
        for (QualItemBean item : items) {
            // The first required row with no pictures stops submission with a toast naming it, and
            // nothing is sent.
            if (item.qualifyTypeMust == 1 && item.qualifyPicture.isEmpty()) {
                CmToast.showShort(this, "请上传" + item.qualifyTypeName);
                return;
            }
            // Each picture becomes one entry tagged with its row's type id, so a row with three
            // pictures gives three entries.
            for (PictureItem picture : item.qualifyPicture) {
                post.certificates.add(new PostQualBean.ImgInfo(item.qualifyTypeId, picture.url));
            }
        }
        AuthenticationBean auth = qualBean.authentication;
        // Without authentication, userType and applicantInformation stay unset in the post.
        if (auth != null) {
            post.userType = auth.userType;
            PostQualBean.ApplyInfo info = new PostQualBean.ApplyInfo();
            info.type = auth.authType;
            info.agentHeadFile = first(auth.authAgentHeadFile);
            info.agentBackFile = first(auth.authAgentBackFile);
            info.agentEntrustFile = first(auth.authAgentEntrustFile);
            info.legalHeadFile = first(auth.authLegalHeadFile);
            info.legalBackFile = first(auth.authLegalBackFile);
            post.applicantInformation = info;
        }
        showLoadingView();
        // This posts through OKHttp with a JSON body rather than through CommonApi.
        OKHttp.post(JSONTools.toJSON(post), XHttpUrl.submitQualification, new StringCallBack<HttpRoot<String>>(this) {
            @Override
            public void onSuccess(Response<HttpRoot<String>> response) {
                // Success closes the screen. Any other code shows the server message and keeps the
                // edits.
                if (response.body().code == 200) {
                    CmToast.showLong(QualAddActivity.this, "提交成功,请等待审核");
                    finish();
                } else {
                    CmToast.showLong(QualAddActivity.this, response.body().message);
                }
            }

            @Override
            public void onError(Response<HttpRoot<String>> response) {
                CmToast.showLong(QualAddActivity.this, "提交失败,请检查网络是否通畅");
            }

            @Override
            public void onFinish() {
                // onFinish hides the loading view after both success and error.
                hideLoadingView();
            }
        });
    }
}
