/*
 * Shows the registration-complete screen with the user's name and four tabs, one per user type.
 * Each tab holds a Reg3Fragment listing the qualifications that type needs. The qualification map
 * is fetched once in initData, and the four fragments are built from it in tab order. The fragment
 * for the currently selected tab is then shown in reg3_frame. Selecting a tab shows its cached
 * fragment, or fetches again if no fragments exist yet. The footer buttons lead to the guide
 * screen or the qualification form.
 */
package com.tordenex.htyy.main.page_afront.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.AppManager;
import com.tordenex.htyy.base.xxbase.BaseXActivity;
import com.tordenex.htyy.base.xxbase.http.OKHttp;
import com.tordenex.htyy.base.xxbase.http.bean.HttpRoot;
import com.tordenex.htyy.base.xxbase.http.call.StringCallBack;
import com.tordenex.htyy.main.page_afront.LoginActivity;
import com.tordenex.htyy.main.page_afront.Reg3Fragment;
import com.tordenex.htyy.main.page_afront.start.GuideActivity;
import com.tordenex.htyy.main.page_min.qual.QualAddActivity;
import com.tordenex.htyy.tools.ListUtils;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.tools.ToastUtils;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * 注册完成
 */
public class Register3Activity extends BaseXActivity {

    private CommonTabLayout simple_common_tab;
    /**
     * Tab entries are built in initCreate and handed to the tab layout in initView, so initCreate
     * has to run first.
     */
    private ArrayList<CustomTabEntity> tabEntityList;
    private ArrayList<String> stringList;
    /**
     * The fragments are filled by getHttp in stringList order, so index i belongs to tab i.
     */
    private List<Fragment> fragments;
    private TextView tv_name;
    private TextView reg3_home;
    private TextView reg3_zzz;
    private String name;

    /**
     * NEW_TASK together with CLEAR_TASK starts this screen as the root of a fresh task, so back
     * does not return to the earlier register steps.
     */
    public static void start(Context context, String name) {
        Intent starter = new Intent(context, Register3Activity.class);
        starter.putExtra("name", name);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        AppManager.getInstance().finishAll(LoginActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("注册成功");
        name = getIntent().getStringExtra("name");
        fragments = new ArrayList<>();
        tabEntityList = new ArrayList<>();
        stringList = new ArrayList<>();
        stringList.add("诊所");
        stringList.add("药店");
        stringList.add("连锁公司");
        stringList.add("商业公司");
        // index is copied into a final local so that each anonymous entry returns its own title.
        // Icons are 0 because the tabs are text only.
        for (int i = 0; i < stringList.size(); i++) {
            final int index = i;
            tabEntityList.add(new CustomTabEntity() {
                @Override
                public String getTabTitle() {
                    return stringList.get(index);
                }

                @Override
                public int getTabSelectedIcon() {
                    return 0;
                }

                @Override
                public int getTabUnselectedIcon() {
                    return 0;
                }
            });
        }
    }

    @Override
    protected void initView() {
        super.initView();
        tv_name = (TextView) findViewById(R.id.tv_name);
        reg3_home = (TextView) findViewById(R.id.reg3_home);
        reg3_zzz = (TextView) findViewById(R.id.reg3_zzz);
        simple_common_tab = (CommonTabLayout) findViewById(R.id.simple_common_tab);
        simple_common_tab.setTabData(tabEntityList);
        // Tab 0 starts selected, and getHttp reads the selected tab to decide which fragment to
        // show first.
        simple_common_tab.setCurrentTab(0);
        tv_name.setText(name);
    }

    @Override
    protected void initListener() {
        super.initListener();
        reg3_home.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // This button opens GuideActivity with argument 1 and leaves this screen open. The
                // qualification button below finishes it.
                GuideActivity.start(Register3Activity.this, 1);
            }
        });
        reg3_zzz.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                QualAddActivity.start(Register3Activity.this);
                finish();
            }
        });
        simple_common_tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Each case shows its cached fragment under tag position + 1, so tab 2 uses tag
                // "3". If the list is still empty, the case re-fetches instead, and the success
                // path then shows the selected tab.
                switch (position) {
                    case 0:
                        if (ListUtils.isEmpty(fragments) || fragments.get(0) == null) {//空，创建，显示
                            getHttp();
                        } else {//显示
                            showFragment(R.id.reg3_frame, fragments.get(0), "1");
                        }
                        break;
                    case 1:
                        if (ListUtils.isEmpty(fragments) || fragments.get(1) == null) {//空，创建，显示
                            getHttp();
                        } else {//显示
                            showFragment(R.id.reg3_frame, fragments.get(1), "2");
                        }

                        break;
                    case 2:
                        if (ListUtils.isEmpty(fragments) || fragments.get(2) == null) {//空，创建，显示
                            getHttp();
                        } else {//显示
                            showFragment(R.id.reg3_frame, fragments.get(2), "3");
                        }
                        break;
                    case 3:
                        if (ListUtils.isEmpty(fragments) || fragments.get(3) == null) {//空，创建，显示
                            getHttp();
                        } else {//显示
                            showFragment(R.id.reg3_frame, fragments.get(3), "4");
                        }
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        getHttp();
    }

    private void getHttp() {
        showLoadingView();
        OKHttp.get("https://pc.shop.example/api/user/qualification/getNeedQualification", new StringCallBack<HttpRoot<HashMap<String, List<HashMap<String, String>>>>>(Register3Activity.this) {
            @Override
            public void onSuccess(Response<HttpRoot<HashMap<String, List<HashMap<String, String>>>>> response) {
                // The content map is keyed by the type labels, and a missing key yields null,
                // which is passed as-is to newInstance. The adds follow stringList order, with
                // clinic first, which differs from the type order in Register2Activity.
                HashMap<String, List<HashMap<String, String>>> map = response.body().content;
                fragments.add(Reg3Fragment.newInstance(map.get("诊所")));
                fragments.add(Reg3Fragment.newInstance(map.get("药店")));
                fragments.add(Reg3Fragment.newInstance(map.get("连锁公司")));
                fragments.add(Reg3Fragment.newInstance(map.get("商业公司")));
                // After loading, the fragment of the selected tab is shown under tag position + 1,
                // matching onTabSelect.
                int current = simple_common_tab.getCurrentTab();
                showFragment(R.id.reg3_frame, fragments.get(current), String.valueOf(current + 1));
            }

            @Override
            public void onError(Response<HttpRoot<HashMap<String, List<HashMap<String, String>>>>> response) {
                ToastUtils.show(response);
            }

            @Override
            public void onFinish() {
                hideLoadingView();
            }
        });
    }

    /**
     * 展示fragment
     */
    private void showFragment(int containerViewId, Fragment fragment, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // This local list holds what the manager currently has, not the field of the same name.
        List<Fragment> fragments = fragmentManager.getFragments();
        // Every existing fragment is hidden first, so only the target is visible after commit. The
        // loop stops at the first null entry.
        for (Fragment fragment1 : fragments) {
            if (fragment1 == null) {
                break;
            }
            transaction.hide(fragment1);
        }

        // A fragment is added only if it is neither attached nor already registered under the tag.
        // Otherwise the one found by tag is shown, and requireNonNull throws if that lookup finds
        // nothing.
        if (!fragment.isAdded() &&
                fragmentManager.findFragmentByTag(tag) == null) {
            transaction.add(containerViewId, fragment, tag);
        } else {
            Fragment fragment1 = fragmentManager.findFragmentByTag(tag);
            Objects.requireNonNull(fragment1);
            transaction.show(fragment1);
        }

        // The hides and the add or show are applied together in this one commit.
        transaction.commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register3;
    }


}
