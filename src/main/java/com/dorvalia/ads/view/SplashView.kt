/*
 * Builds a splash screen inside a host ViewGroup and reports one outcome string per ending to the
 * builder's callback. Construction inflates the layout, wires the skip button and attaches the
 * presenter. show() then checks the network, asks the presenter for a response and starts a
 * one-second countdown on a shared Handler. The presenter drives the screen back through the
 * contract: showImg and the click setters for a self-served image, showOtherSDK for a third-party
 * splash, and onError for failure. Every ending goes through callBack, which stops the countdown,
 * dispatches the outcome and detaches the presenter, clearing all Handler work.
 */
package com.dorvalia.ads.view

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.dorvalia.ads.R
import com.dorvalia.ads.commUtils.NetWorkUtils
import com.dorvalia.ads.commUtils.PackageUtils
import com.dorvalia.ads.contract.SplashContract
import com.dorvalia.ads.presenter.BaseSplashPresenterImpl
import com.dorvalia.ads.tencent.isdk.api.txSplash.Splash_API_BD
import com.dorvalia.ads.tencent.isdk.api.txSplash.Splash_API_TT
import com.dorvalia.ads.tencent.isdk.api.txSplash.Splash_API_TX
import com.dorvalia.ads.tencent.isdk.api.webview.API_WebView
import com.dorvalia.ads.util.Constant
import com.dorvalia.ads.util.UMPostUtils

import java.util.HashMap

/**
 * All settings come from splashBuilder: context, host viewGroup, ad ids, isShowIcon, isFullShow
 * and the outcome callback. Its context and callBack must be non-null wherever they are used.
 */
class SplashView(private val splashBuilder: SplashViewBuilder) : SplashContract.BaseSplashView {


    /**
     * Property initializers run before the init block, so presenter is still null inside initView
     * and a BaseSplashPresenterImpl is always created there, before any outside assignment can
     * happen.
     */
    var presenter: BaseSplashPresenterImpl? = null

    private var mAppIcon: ImageView? = null
    private var mAppName: TextView? = null
    private var mGGImg: ImageView? = null
    private var mIdoImg: ImageView? = null

    private var mBottomLayout: LinearLayout? = null
    private var mOtherLayout: ViewGroup? = null

    //自己的view
    private var mSpView: View? = null
    //跳过按钮
    var mSkipBtn: TextView? = null
    private var mInflater: LayoutInflater? = null

    /**
     * Milliseconds between countdown ticks; with duration starting at 6, the timer ends about six
     * seconds after show().
     */
    private val delayTime = 1000// 延时
    /**
     * Seconds left on the countdown, shown on the skip button. The SDK failure handlers read it to
     * decide whether there is still time (2 or more) to try another source.
     */
    private var duration = 6
    /**
     * Built with the no-arg constructor, so it binds to the Looper of the thread that constructs
     * SplashView, which must have one. The timer, the delayed click reports and detach all share
     * this one Handler.
     */
    private val mHandler = Handler()
    private var target: Target<Drawable>? = null

    /**
     * Set by the skip button; the SDK dismiss handlers check it so that a dismissal after a skip
     * does not also report SplashSuccess.
     */
    var isSkip = false
    private var mStateStr = "SplashFail"

    //回调给外界页面失败或者成功
    private var iSplashView: ISplashView? = null


    /**
     * Trace from show(): the first run at 0 s takes duration from 6 to 5, then later runs give 4,
     * 3, 2, 1 and 0 at one-second steps. The seventh run, about 6 s in, finds 0 and ends the
     * splash.
     */
    private val timerRunnable = object : Runnable {
        override fun run() {
            if (duration == 0) {
                // The countdown reports whatever mStateStr holds when it ends. It starts as
                // SplashFail and turns SplashSuccess once the ad image shows, so running out of
                // time without an ad counts as failure.
                callBack(mStateStr)
                return
            }
            duration--
            setDuration(duration)
            // Reposting itself keeps exactly one pending tick at a time; callBack and the SDK
            // present handlers stop the chain with removeCallbacks.
            mHandler.postDelayed(this, delayTime.toLong())
        }
    }

    /**
     * Writes the field and the skip label together, so the label always matches the number the
     * failure handlers compare against. mSkipBtn must already have been found by initView.
     */
    internal fun setDuration(duration: Int) {
        this.duration = duration
        mSkipBtn!!.text = String.format("跳过 %d", duration)
    }

    init {
        initView()
    }

    private fun initView() {
        if (presenter == null) {
            presenter = BaseSplashPresenterImpl()
        }
        mInflater = LayoutInflater.from(splashBuilder.context)
        // Inflated with no parent, so its layout params come from the host when the view is added
        // at the end of initView.
        mSpView = mInflater!!.inflate(R.layout.splash_layout, null)
        mAppIcon = mSpView!!.findViewById(R.id.bottom_appIcon) as ImageView?
        mAppIcon!!.setImageBitmap(PackageUtils.getAppIcon(context, context.packageName))

        mGGImg = mSpView!!.findViewById(R.id.GGImg) as ImageView?
        mIdoImg = mSpView!!.findViewById(R.id.idoImg) as ImageView?

        mAppName = mSpView!!.findViewById(R.id.bottom_appName) as TextView?
        mSkipBtn = mSpView!!.findViewById(R.id.skipText) as TextView?
        mBottomLayout = mSpView!!.findViewById(R.id.bottomLayout) as LinearLayout?
        mOtherLayout = mSpView!!.findViewById(R.id.otherLayout) as ViewGroup?

        setSkipBtn()

        mAppName!!.text = PackageUtils.getAppName(context)

        // With isShowIcon false, idoImg is hidden and the app name is forced visible. With true,
        // only idoImg is made visible and the name keeps its layout visibility.
        if (!splashBuilder.isShowIcon) {
            mIdoImg!!.visibility = View.GONE
            mAppName!!.visibility = View.VISIBLE
        } else {
            mIdoImg!!.visibility = View.VISIBLE
        }

        // The presenter is attached before the view joins the host, so it is ready before show()
        // calls getResponse.
        presenter?.onAttach(this)
        val viewGroup = splashBuilder.viewGroup
        // Throws if the builder has no viewGroup.
        viewGroup!!.addView(mSpView)
    }

    private fun setSkipBtn() {
        mSkipBtn!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                isSkip = true
                UMPostUtils.onEvent(context,"flash_skip")
                callBack("SplashSkip")
            }
        })
    }


    //加载完成执行
    internal fun callBack(msg: String) {
        // Stopping the tick first keeps the countdown from firing a second outcome while the
        // listener runs.
        mHandler.removeCallbacks(timerRunnable)
        // Only these five strings reach the builder callback; any other string still stops the
        // timer and detaches. Nothing here blocks a later call, so a GDT load can report
        // SplashLoad and a later dismissal can still report SplashSuccess.
        when (msg) {
            "SplashClick" -> splashBuilder.callBack!!.onClick()
            "SplashFail" -> splashBuilder.callBack!!.onFailed()
            "SplashLoad" -> splashBuilder.callBack!!.onLoad()
            "SplashSkip" -> splashBuilder.callBack!!.onSkip()
            "SplashSuccess" -> splashBuilder.callBack!!.onSuccess()
        }

        detach()
    }

    private fun detach() {
        // removeCallbacksAndMessages(null) drops every pending runnable on mHandler, including the
        // 500 ms click reports posted by the SDK listeners. If onDetach throws, this clearing is
        // skipped, and the top stack frame's file, line and method are sent as a flash_failed
        // event instead.
        try {
            presenter?.onDetach()
            mHandler.removeCallbacksAndMessages(null)
        } catch (e: Exception) {
            e.printStackTrace()
            val element = e.stackTrace[0]
            val map = HashMap<String, String>()
            map.put("detachError", "File=" + element.fileName +
                    "-Line=" + element.lineNumber + "-Method=" + element.methodName)
            UMPostUtils.onEventMap(context,"flash_failed", map)
        }

    }

    //执行加广告操作，检查网络
    fun show() {
        // Without a network, the presenter is never asked and the countdown never starts; the
        // splash fails at once.
        if (NetWorkUtils.isNetworkAvailable(context)) {
            presenter!!.getResponse()
            // post rather than postDelayed, so the first tick runs immediately and drops the label
            // to 5.
            mHandler.post(timerRunnable)
        } else {
            UMPostUtils.onEvent(context,"no_internet")
            Log.e("DOSPLASH", "No NetWork")
            callBack("SplashFail")
        }
    }

    //根据优先级展示不同SDK
    override fun showOtherSDK(flag: String) {
        Log.e("DOSPLASH", "flag:$flag")
        // The flag picks which SDK wrapper loads into mOtherLayout. An unmatched flag does
        // nothing, leaving the countdown to end the splash. In each branch, a missing SDK instance
        // hands control back through presenter.SDKFail().
        when (flag) {
            "FIRST_GDT", "GDT" -> {
                // Local to each call, so each branch's listener tracks its own click and
                // suppresses SplashSuccess on a dismissal that follows a click.
                var isClick = false
                val mInstance: Splash_API_TX? = Splash_API_TX.getInstance()
                if (mInstance != null) {
                    mInstance.SplashTx(splashBuilder.context, mOtherLayout!!, mSkipBtn!!, splashBuilder.txNativePosID,
                            object : Splash_API_TX.SplashListener {
                                override fun onPresent() {
                                    //展示
                                    mHandler.removeCallbacks(timerRunnable)
                                    // Once the SDK presents, the countdown is stopped and the
                                    // SDK's own timing decides the end. The skip button was handed
                                    // to SplashTx and only becomes visible here.
                                    mSkipBtn!!.visibility = View.VISIBLE
                                    setBottomLayout()

                                }

                                override fun onDismissed() {
                                    UMPostUtils.onEvent(context, "gdt_show")
                                    if (!isClick && !isSkip) {
                                        callBack("SplashSuccess")
                                    }
                                }

                                override fun onFailed(code: String, msg: String) {
                                    Log.e("DOSPLASH", "GDTFail:" + code + ":" + msg)
                                    val map = HashMap<String, String>()
                                    map.put("error", code + ":" + msg)
                                    UMPostUtils.onEventMap(context, "gdt_pullfailed", map)
                                    // Falls back only while time is left: at duration 3 the
                                    // presenter gets SDKFail, while at duration 1 the splash fails
                                    // through onError, which ends in callBack.
                                    if (duration >= 2) {
                                        presenter?.SDKFail()
                                    } else {
                                        onError("GdtFail Time is less than 2 seconds")
                                    }
                                }

                                override fun onLoaded() {
                                    UMPostUtils.onEvent(context, "gdt_pullsucceed")
                                    // Reports SplashLoad and detaches on load, yet the SDK
                                    // listener still delivers later events such as a dismissal or
                                    // a click.
                                    callBack("SplashLoad")
                                }

                                override fun onClick() {
                                    isClick = true
                                    UMPostUtils.onEvent(context, "gdt_click")
                                    // The 500 ms delay lets the SDK handle its click first; then
                                    // the splash reports SplashClick and clears the Handler.
                                    mHandler.postDelayed(object : Runnable {
                                        override fun run() {
                                            Log.e("DOSPLASH", "onClick")
                                            callBack("SplashClick")
                                        }
                                    }, 500)

                                }
                            })

                }else{
                    Log.e("DOSPLASH", "No GDT SDK")
                    presenter?.SDKFail()
                }
            }

            "BAIDU" -> {
                var isClick = false
                val bdInstance = Splash_API_BD.getInstance()
                if (bdInstance != null){
                    bdInstance.LoadSplash(splashBuilder.context,mOtherLayout!!,splashBuilder.bdAppId,
                            splashBuilder.bdNativePosID,object :Splash_API_BD.SplashListener{
                        override fun onPresent() {
                            UMPostUtils.onEvent(context, "bd_pullsucceed")
                            //展示在最下层广告
                            mHandler.removeCallbacks(timerRunnable)
                            // Unlike the GDT branch, this branch and TOUTIAO report SplashLoad at
                            // presentation time.
                            setBottomLayout()
                            callBack("SplashLoad")

                        }

                        override fun onDismissed() {
                            if (!isClick && !isSkip) {
                                callBack("SplashSuccess")
                            }
                        }

                        override fun onFailed(msg: String?) {
                            val map = HashMap<String, String>()
                            map.put("error", msg.toString())
                            UMPostUtils.onEventMap(context, "bd_pullfailed", map)
                            if (duration >= 2) {
                                presenter?.SDKFail()
                            } else {
                                onError("BDFail Time is less than 2 seconds")
                            }
                        }

                        override fun onClick() {
                            isClick = true
                            UMPostUtils.onEvent(context, "bd_click")
                            mHandler.postDelayed(object : Runnable {
                                override fun run() {
                                    Log.e("DOSPLASH", "onClick")
                                    callBack("SplashClick")
                                }
                            }, 500)

                        }

                        override fun onLpClosed() {

                        }
                    })
                } else {
                    presenter?.SDKFail()
                }

            }
            "TOUTIAO" -> {
                var isClick = false
                val splashInstance = Splash_API_TT.getInstance()
                if (splashInstance != null) {
                    splashInstance.LoadSplash(splashBuilder.context, splashBuilder.ttAppId,
                            splashBuilder.ttNativePosID, Constant.DEBUG,
                            object : Splash_API_TT.SplashListener {
                                override fun onLoaged(mView: View) {
                                    UMPostUtils.onEvent(context, "jrtt_pullsucceed")
                                    //展示在最下层
                                    mHandler.removeCallbacks(timerRunnable)
                                    setBottomLayout()
                                    callBack("SplashLoad")
                                    // The SDK returns its own view, which replaces whatever
                                    // mOtherLayout held.
                                    mOtherLayout!!.removeAllViews()
                                    mOtherLayout!!.addView(mView)
                                    Log.e("TOUTIAO_onLoaged", "onLoaged")
                                }

                                override fun onShow(mView: View?, type: Int) {
                                    UMPostUtils.onEvent(context, "jrtt_show")
                                }

                                override fun onError(code: Int, msg: String) {
                                    Log.e("DOSPLASH", "JRTTError:$code $msg")
                                    val map = HashMap<String, String>()
                                    map.put("error", code.toString() + ":" + msg)
                                    UMPostUtils.onEventMap(context, "jrtt_pullfaild", map)
                                    if (duration >= 2) {
                                        presenter?.SDKFail()
                                    } else {
                                        onError("JRTTFail Time is less than 2 seconds")
                                    }
                                }

                                override fun onTimeout() {
                                    Log.e("DOSPLASH", "JRTTnTimeout")
                                    UMPostUtils.onEvent(context, "jrtt_timeout")
                                    // A timeout ends with SplashFail directly, skipping the
                                    // duration check that onError applies.
                                    callBack("SplashFail")
                                }

                                override fun onClicked(view: View?, type: Int) {
                                    UMPostUtils.onEvent(context, "jrtt_click")
                                    isClick = true
                                    mHandler.postDelayed(object : Runnable {
                                        override fun run() {
                                            callBack("SplashClick")
                                        }
                                    }, 500)

                                }

                                override fun onSkip() {
                                    UMPostUtils.onEvent(context, "jrtt_skip")
                                    callBack("SplashSkip")
                                }

                                override fun onTimeOver() {
                                    // onTimeOver plays the part of the other branches'
                                    // onDismissed.
                                    if (!isClick && !isSkip) {
                                        callBack("SplashSuccess")
                                    }
                                }
                            })
                } else {
                    Log.e("DOSPLASH", "No JRTT SDK")
                    presenter?.SDKFail()
                }
            }
        }
    }

    //展示图片
    override fun showImg(url: String, id: String) {
        // Loads through the application context returned by getContext.
        val builder = Glide.with(context)
                .load(url)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                        Log.e("DOSPLASH", context.getString(R.string.loadimgerror))
                        // Returning false lets Glide run its normal failure handling. mStateStr
                        // stays SplashFail, since only onResourceReady changes it.
                        return false
                    }

                    override fun onResourceReady(resource: Drawable, model: Any?, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        // A ready image means the ad is shown: the skip button appears, idoImg is
                        // hidden and the skip listener is set again.
                        mSkipBtn!!.visibility = View.VISIBLE
                        mIdoImg!!.visibility = View.GONE
                        setSkipBtn()
                        setBottomLayout()
                        val map = HashMap<String, String>()
                        map.put("AdId",id)
                        UMPostUtils.onEventMap(context,"flash_show",map)
                        try {
                            // Anything that is not a BitmapDrawable is treated as a GIF and
                            // limited to one loop. A failed cast is caught, so the image still
                            // counts as shown.
                            if (resource !is BitmapDrawable) {
                                val gif = resource as GifDrawable?
                                gif?.setLoopCount(1)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        mStateStr = "SplashSuccess"
                        // Returning false lets Glide set the drawable into mGGImg itself.
                        return false
                    }
                })
        target = builder.into(mGGImg!!)
    }

    //下载类广告
    override fun setDownloadClick(fileUrl: String, titleName: String, packageName: String, iconUrl: String, index : Int,id : String) {
        // The click reports SplashClick before leaving the app, so the splash is detached and the
        // timer cleared before fileUrl opens in a browser.
        mGGImg!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val map = HashMap<String, String>()
                // The event map keys the ad id by its index as text; for example, index 2 with id
                // "a1" gives {"2": "a1"}.
                map.put(index.toString(),id)
                UMPostUtils.onEventMap(context,"flash_click",map)
                callBack("SplashClick")
                NetWorkUtils.startBrowserByRI(splashBuilder.context, fileUrl)
            }
        })

    }

    //跳转类广告
    override fun setOpenClick(url: String, index: Int, id: String) {
        mGGImg!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val map = HashMap<String, String>()
                map.put(index.toString(),id)
                UMPostUtils.onEventMap(context,"flash_click",map)
                callBack("SplashClick")

                // Opens the URL in the in-app web view when its wrapper instance exists; otherwise
                // it falls back to the browser helper.
                if (API_WebView.getInstance() != null) {
                    API_WebView.getInstance().startWebViewActivity(splashBuilder.context, url)
                } else {
                    NetWorkUtils.startBrowserByRI(splashBuilder.context, url)
                }
            }
        })
    }

    /**
     * Returns the application context, used for Glide, analytics and resources, while activity
     * launches use splashBuilder.context. Throws if the builder has no context.
     */
    override fun getContext(): Context {
        return splashBuilder.context!!.applicationContext
    }

    //异常以及失败都会回调这里
    override fun onError(msg: String) {
        // Logs the message, records it as a flash_failed event and ends the splash with
        // SplashFail.
        Log.e("DOSPLASH", msg)
        val map = HashMap<String, String>()
        map.put("error",msg)
        UMPostUtils.onEventMap(context,"flash_failed",map)
        callBack("SplashFail")
    }

    //刷新成区域底部
    internal fun setBottomLayout() {
        // Hides the app's bottom bar only when isFullShow is set; nothing here makes it visible
        // again.
        if (splashBuilder.isFullShow) {
            mBottomLayout!!.visibility = View.GONE
        }
    }

    /**
     * Forwards the presenter's open flag to iSplashView when one is set; otherwise the value is
     * dropped.
     */
    override fun isAdOpen(isOpen: Boolean) {
        iSplashView?.splashResponse(isOpen)
    }

    interface ISplashView {
        fun splashResponse(isOpen: Boolean)
    }

}
