/*
 * Renders the text passed in by start or startWithImage as a QR code, and five tab pages let the
 * user restyle it before saving. The colour and logo setters store their value in a field and call
 * generateQrcode, which rebuilds the bitmap from content and all three style fields. The
 * background and title setters change views directly. initData must set content before
 * generateQrcode runs, because content is lateinit. The complete button in the top bar calls
 * showAd, and saving to the album happens in onAdClosed.
 */
package com.obnolin.qrcde.activty

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.obnolin.qrcde.R
import com.obnolin.qrcde.adapter.FragmentPagesAdapter
import com.obnolin.qrcde.base.BaseActivity
import com.obnolin.qrcde.base.BaseFragment
import com.obnolin.qrcde.fragment.ChooseBackgroundFragment
import com.obnolin.qrcde.fragment.ChooseLogoFragment
import com.obnolin.qrcde.fragment.ColorFragment
import com.obnolin.qrcde.fragment.TemplateChooseFragment
import com.obnolin.qrcde.fragment.TextFragment
import com.obnolin.qrcde.i.BitmapUtils
import com.obnolin.qrcde.i.QrCodeEncoder
import com.qmuiteam.qmui.widget.tab.QMUITab
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import kotlinx.android.synthetic.main.activity_muban_qrcode.*

class MubanQrcodeActivity : BaseActivity() {
    // Set once in initData from the intent extra; reading it before that throws because it is
    // lateinit.
    private lateinit var content: String
    private var foregroundColor: Int = Color.parseColor("#000000")
    private var backgroundColor: Int = Color.parseColor("#ffffff")
    // Stays null until setLogoBitmap is called.
    private var logoBitmap: Bitmap? = null

    companion object MubanQrcodeStarter {
        fun start(context: Context, content: String) {
            val intent = Intent(context, MubanQrcodeActivity::class.java)
            intent.putExtra("content", content)
            context.startActivity(intent)
        }

        /**
         * Also passes a drawable resource id, which initData applies to the banner layout.
         */
        fun startWithImage(context: Context, content: String, imgResId: Int) {
            val intent = Intent(context, MubanQrcodeActivity::class.java)
            intent.putExtra("content", content)
            intent.putExtra("imgResId", imgResId)
            context.startActivity(intent)
        }
    }


    override fun initData() {
        topBar.setTitle("美化二维码")
        topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }
        topBar.addRightImageButton(R.mipmap.ic_complete, R.id.qmui_dialog_edit_right_icon)
                .setOnClickListener {
                    showAd(false, true)
                }
        // The string template always yields a non-null String, so a missing extra becomes the text
        // null rather than a null value.
        content = "${intent.getStringExtra("content")}"
        // -1 means no image. Only startWithImage puts this extra; start leaves it absent.
        val imgResId = intent.getIntExtra("imgResId", -1)
        if ( -1 != imgResId){
            setBannerBackground(imgResId)
        }

        // Tabs and pages are set up before the first render. The first render uses the defaults:
        // black on white with no logo.
        initTabSegment()
        initPager()
        generateQrcode()
        showInterstitialAd()
    }


    // Each call encodes the whole code again at 650 by 650 from the current content, colours and
    // logo, so every style change costs a full re-encode.
    private fun generateQrcode() {
        ivQrcode.setImageBitmap(QrCodeEncoder.encode(
                content, 650, 650, "UTF-8", "H", "1",
                foregroundColor, backgroundColor, logoBitmap,
                0.2F, null))
    }

    private fun createTab(builder: QMUITabBuilder, normal: Int, selected: Int, text: String, color: String): QMUITab {
        builder.setNormalDrawable(ContextCompat.getDrawable(this, normal))
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, selected))
        builder.setText(text)
        // Tab text is grey when not selected and takes the given colour when selected.
        builder.setColor(Color.parseColor("#828282"), Color.parseColor(color))
        builder.setDynamicChangeIconColor(false)
        builder.skinChangeWithTintColor(false)
        return builder.build(this)
    }

    private fun initTabSegment() {
        // Swiping is off, so pages change only through the tabs.
        pager.setSwipeable(false)
        // All five tabs share one builder. createTab overwrites its drawables, text and colour on
        // every call, so only the settings made here carry over to every tab.
        val builder = tabSegment.tabBuilder()
        builder.setSelectedIconScale(1f)
        builder.setTextSize(QMUIDisplayHelper.sp2px(this, 13), QMUIDisplayHelper.sp2px(this, 13))
        builder.setDynamicChangeIconColor(false)
        tabSegment.addTab(createTab(builder, R.mipmap.color_normal, R.mipmap.corlor_select, "颜色", "#33AFFE"))
        tabSegment.addTab(createTab(builder, R.mipmap.logo_normal, R.mipmap.logo_select, "logo", "#33AFFE"))
        tabSegment.addTab(createTab(builder, R.mipmap.text_normal, R.mipmap.text_select, "文字", "#33AFFE"))
        tabSegment.addTab(createTab(builder, R.mipmap.muban_normal, R.mipmap.muban_select, "模板", "#33AFFE"))
        tabSegment.addTab(createTab(builder, R.mipmap.bg_normal, R.mipmap.bg_select, "背景", "#33AFFE"))

        tabSegment.notifyDataChanged()
    }

    private fun initPager() {
        val fragments = ArrayList<BaseFragment>()
        fragments.add(ColorFragment())
        fragments.add(ChooseLogoFragment())
        fragments.add(TextFragment())
        fragments.add(TemplateChooseFragment())
        fragments.add(ChooseBackgroundFragment())
        pager.adapter = FragmentPagesAdapter(supportFragmentManager, fragments)
        // Tab index N selects page N, so the five tabs in initTabSegment and the five fragments
        // here must stay in the same order.
        tabSegment.setupWithViewPager(pager, false)
    }

    fun setForegroundColor(color: Int) {
        this.foregroundColor = color
        generateQrcode()
    }

    fun setBackgroundColor(color: Int) {
        this.backgroundColor = color
        generateQrcode()
    }

    fun setLogoBitmap(logo: Bitmap?) {
        this.logoBitmap = logo
        generateQrcode()
    }

    // The value -1 restores plain white; any other value is used as a drawable resource id.
    fun setContentBackground(color:Int){
        if (color == -1){
            contentLayout.setBackgroundColor(Color.parseColor("#ffffff"))
        }else{
            contentLayout.setBackgroundResource(color)
        }
    }

    // Same convention as setContentBackground: a resource id sets the image, and -1 falls back to
    // white.
    fun setBannerBackground(imageId: Int){
        if (imageId != -1){
            bannerLayout.setBackgroundResource(imageId)
        }else{
            bannerLayout.setBackgroundColor(Color.parseColor("#ffffff"))
        }
    }

    fun setContentBackgroundBitmap(bitmap: Bitmap){
        val bitmapDrawable = BitmapDrawable(bitmap)
        contentLayout.background = bitmapDrawable
    }

    fun setTitleText(title: String){
        qrcodeTitle.text = title
        // An empty title hides the view with GONE, so it takes no layout space.
        if (title.length > 0){
            qrcodeTitle.visibility = View.VISIBLE
        }else{
            qrcodeTitle.visibility = View.GONE
        }
    }

    override fun setTitleColor(color: Int){
        qrcodeTitle.setTextColor(color)
    }

    override fun getLayoutId(): Int {
       return R.layout.activity_muban_qrcode
    }

    // post puts the save on the UI thread's queue, so it runs after the current callback returns.
    override fun onAdClosed() {
        topBar.post {
            saveContentImage()
        }
    }

    // The loading dialog appears on the UI thread, while the capture and the album save run on a
    // new thread. Each outcome goes back through runOnUiThread to close the dialog and show a
    // toast. A null capture counts as failure, and nothing is saved.
    private fun saveContentImage(){
        showLoadingDialog("正在保存")
        Thread(object : Runnable {
            override fun run() {
                val bitmap = BitmapUtils.captureView(contentLayout)
                if (bitmap != null){
                    BitmapUtils.saveToAlbum(bitmap)
                    runOnUiThread(object : Runnable{
                        override fun run() {
                            dismissLoadingDialog()
                            Toast.makeText(activity,"保存成功，可在相册中查看",Toast.LENGTH_SHORT).show()
                        }
                    })
                }else{
                    runOnUiThread(object : Runnable{
                        override fun run() {
                            dismissLoadingDialog()
                            Toast.makeText(activity,"保存失败，请重试",Toast.LENGTH_SHORT).show()
                        }
                    })
                }
            }
        }).start()
    }
}
