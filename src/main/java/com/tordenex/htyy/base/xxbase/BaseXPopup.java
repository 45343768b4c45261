/*
 * A base popup built on BasePopupWindow. Every constructor casts its Context to an Activity and
 * adopts it as the default callback listener when it implements OnViewChangeListener, then sets
 * the shared shell layout. In onViewCreated the subclass layout is inflated into the shell's
 * holder, the position type is mapped to a gravity, and the hooks initCreate, initView,
 * initListener and initData run in that order. The same type chooses the show and dismiss slide
 * animations, and show, show(View) and hide wrap the library's show and dismiss calls.
 */
package com.tordenex.htyy.base.xxbase;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.tordenex.htyy.R;
import com.tordenex.htyy.app.MyApp;
import com.tordenex.htyy.tools.OnAppListener;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.Direction;
import razerdp.util.animation.TranslationConfig;

/**
 * ------------------------------------------------------------------------------------------------------------
 * <p>
 * 1.继承此弹出窗
 * 2.在initCreate回调中写公共方法
 * 3.在initView回调中写初始化UI或则控件
 * 4.在initListener回调中写初始化监听
 * 5.在initData回调中写初始化数据
 * <p>
 * ------------------------------------------------------------------------------------------------------------
 */
@SuppressWarnings("unused")
public abstract class BaseXPopup extends BasePopupWindow {

    /**
     * Holder inside the shell layout; the subclass layout from getLayoutId is inflated into it.
     */
    private FrameLayout simple_xlayout;
    /**
     * Cast from the constructor argument, so passing a Context that is not an Activity throws
     * ClassCastException.
     */
    public Activity context;
    /**
     * Mirrors the last setAutoHide value; starts true, so back presses close the popup unless
     * setAutoHide(false) is called.
     */
    private boolean isDimss = true;

    private OnAppListener.OnViewChangeListener l;

    protected abstract int getLayoutId();//不能为-1,此弹出窗没有任何默认UI,你必须实现此方法

    /**
     * The args constructors call this before setContentView, so a subclass can keep the arguments
     * for use in the init hooks that follow.
     */
    public void iniCreateData(Object... args){}

    protected void initCreate(){}
    protected void initView(){}
    protected void initListener(){}
    protected void initData(){}

    public static final int BASE_POP_BUTTOM = 1;//底部
    public static final int BASE_POP_CENTER = 2;//中间
    public static final int BASE_POP_TOP = 3;//顶部

    /**
     * One of the BASE_POP_ constants; stays 0 in constructors without a type, which leaves the
     * gravity unset and selects no bottom slide animation.
     */
    private int type;

    /**
     * Never returns null: without a listener it hands back a fresh no-op, so callers can fire
     * callbacks without checking.
     */
    public OnAppListener.OnViewChangeListener getListener() {
        return l == null ? new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int what, Object... obj) {

            }
        } : l;
    }

    public void setOnViewChangeListener(OnAppListener.OnViewChangeListener l) {
        this.l = l;
    }

    public BaseXPopup(Context context) {
        super(context);
        this.context = (Activity) context;
        if (context instanceof OnAppListener.OnViewChangeListener) {
            l = (OnAppListener.OnViewChangeListener) context;
        }
        setContentView(R.layout.simple_xpop);
    }

    public BaseXPopup(Context context,int type) {
        super(context);
        this.context = (Activity) context;
        if (context instanceof OnAppListener.OnViewChangeListener) {
            l = (OnAppListener.OnViewChangeListener) context;
        }
        this.type = type;
        setContentView(R.layout.simple_xpop);
    }

    public BaseXPopup(Context context, Object... args) {
        super(context);
        this.context = (Activity) context;
        iniCreateData(args);
        if (context instanceof OnAppListener.OnViewChangeListener) {
            l = (OnAppListener.OnViewChangeListener) context;
        }
        setContentView(R.layout.simple_xpop);
    }

    public BaseXPopup(Context context, int type, Object... args) {
        super(context);
        this.context = (Activity) context;
        iniCreateData(args);
        if (context instanceof OnAppListener.OnViewChangeListener) {
            l = (OnAppListener.OnViewChangeListener) context;
        }
        this.type = type;
        setContentView(R.layout.simple_xpop);
    }

    public BaseXPopup(Context context, boolean animalign, int type, Object... args) {
        super(context);
        this.context = (Activity) context;
        iniCreateData(args);
        if (context instanceof OnAppListener.OnViewChangeListener) {
            l = (OnAppListener.OnViewChangeListener) context;
        }
        //如果希望所见即所得可以移动Touch锚点(出现在上下左右),可设置此项
        if (animalign){
            setPopupGravityMode(GravityMode.ALIGN_TO_ANCHOR_SIDE);
        }
        this.type = type;
        setContentView(R.layout.simple_xpop);
    }

    @Override
    public void onViewCreated(View contentView) {
        simple_xlayout = findViewById(R.id.simple_xlayout);
        if (getLayoutId() == -1) {
            throw new NullPointerException("---------------------------没有找到内容层---------------------------");
        }
        // Inflation attaches the content to simple_xlayout, so subclasses can find their views
        // with findViewById from initView onward.
        View.inflate(getContext(), getLayoutId(), simple_xlayout);

        // Only the three known types set a gravity; any other value keeps the library default.
        if (type == BASE_POP_BUTTOM){
            setPopupGravity(Gravity.BOTTOM);
        }

        if (type == BASE_POP_CENTER){
            setPopupGravity(Gravity.CENTER);
        }

        if (type == BASE_POP_TOP){
            setPopupGravity(Gravity.TOP);
        }

        // The hooks run after inflation and gravity, so initView and later hooks can look up
        // content views; the dialog subclasses bind their views in initView before initListener
        // uses them.
        initCreate();
        initView();
        initListener();
        initData();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // A subclass returning true from isShowTopAnima gets a slide from the top whatever the
        // type.
        if (isShowTopAnima()){
            return AnimationHelper.asAnimation()
                    .withTranslation(TranslationConfig.FROM_TOP)
                    .toShow();
        }
        if (type == BASE_POP_BUTTOM) {
            //从底部往上的动画
            return AnimationHelper.asAnimation()
                    .withTranslation(new TranslationConfig()
                            .from(Direction.BOTTOM)
                            .to(Direction.IDLE)
                    )
                    .toShow();

        }
        // Types other than bottom supply no animation object here.
        return null;
    }

    @Override
    protected Animation onCreateDismissAnimation() {

        // Same precedence as the show animation: the top override is checked before the type.
        if (isShowTopAnima()){
            return AnimationHelper.asAnimation()
                    .withTranslation(TranslationConfig.TO_TOP)
                    .toShow();
        }


        if (type == BASE_POP_BUTTOM) {
            //这里写一个往下的动画
            return AnimationHelper.asAnimation()
                    .withTranslation(new TranslationConfig()
                            .from(Direction.IDLE)
                            .to(Direction.BOTTOM)
                    )
                    .toShow();

        }
        return null;
    }

    /**
     * Sets the view width to a fraction of the default display width; for example, size 0.75 on a
     * 1080-pixel-wide display gives 810. The view must already have layout params, because they
     * are changed in place.
     */
    public void setWidthSize(View obj, double size) {
        WindowManager wm = (WindowManager) MyApp.getInstance().getSystemService(Context.WINDOW_SERVICE);
        int width = (int) (wm.getDefaultDisplay().getWidth() * size);
        ViewGroup.LayoutParams layoutParams = obj.getLayoutParams();
        layoutParams.width = width;
        obj.setLayoutParams(layoutParams);
    }

    /**
     * Both overloads pass fixed flag values to the library's keyboard adaptation; this one also
     * hands it the view to adapt to.
     */
    public void setKeyBoard(View view) {
        setKeyboardAdaptionMode(view, 589824);
    }

    public void setKeyBoard() {
        setKeyboardAdaptionMode(655360);
    }

    /**
     * Turns off the blur and sets color 0, which is fully transparent.
     */
    public void clearBackground(){
        setBlurBackgroundEnable(false);
        setBackgroundColor(0);
    }

    public boolean isShowTopAnima(){
        return false;
    }

    /**
     * Sets both the flag read by onBackPressed and the library's dismissal on outside taps.
     */
    public void setAutoHide(boolean bo){
        isDimss = bo;
        setOutSideDismiss(isDimss);
    }

    @Override
    public boolean onBackPressed() {
        // When auto hide is off, back goes straight to the host Activity instead of closing the
        // popup, and false is returned to the library.
        if (!isDimss){
            getContext().onBackPressed();
            return false;
        }
        return super.onBackPressed();
    }

    public void show() {
        showPopupWindow();
    }

    public void show(View anchorView) {
        showPopupWindow(anchorView);
    }

    public void hide() {
        dismiss();
    }
}
