/*
 * Lets the user pick one of seven template images, or no template, and passes the chosen mipmap
 * resource id to the hosting MubanQrcodeActivity through setBannerBackground. lazyLoad sends every
 * button's click to selectTemplate. That method finds which button was clicked by comparing the
 * clicked view with each button looked up in this fragment's view, and maps it to a resource id,
 * with -1 meaning no template.
 */
package com.obnolin.qrcde.fragment

import android.view.View
import com.obnolin.qrcde.R
import com.obnolin.qrcde.activty.MubanQrcodeActivity
import com.obnolin.qrcde.base.BaseFragment
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton

class TemplateChooseFragment : BaseFragment() {

    /**
     * Compares by reference, in order, against views found in this fragment's view. A view that
     * matches none of the eight returns early, and the activity is not called. For example,
     * tapping template3Button produces R.mipmap.muban3.
     */
    private fun selectTemplate(v: View) {
        val activity = activity as MubanQrcodeActivity
        // -1 marks the no-template choice and is passed to the activity unchanged.
        val templateResId = if (v == requireView().findViewById<QMUIAlphaImageButton>(R.id.noTemplateButton)) {
            -1
        } else if (v == requireView().findViewById<QMUIAlphaImageButton>(R.id.template1Button)) {
            R.mipmap.muban1
        } else if (v == requireView().findViewById<QMUIAlphaImageButton>(R.id.template2Button)) {
            R.mipmap.muban2
        } else if (v == requireView().findViewById<QMUIAlphaImageButton>(R.id.template3Button)) {
            R.mipmap.muban3
        } else if (v == requireView().findViewById<QMUIAlphaImageButton>(R.id.template4Button)) {
            R.mipmap.muban4
        } else if (v == requireView().findViewById<QMUIAlphaImageButton>(R.id.template5Button)) {
            R.mipmap.muban5
        } else if (v == requireView().findViewById<QMUIAlphaImageButton>(R.id.template6Button)) {
            R.mipmap.muban6
        } else if (v == requireView().findViewById<QMUIAlphaImageButton>(R.id.template7Button)) {
            R.mipmap.muban7
        } else {
            return
        }
        // Reached only when one of the eight buttons matched.
        activity.setBannerBackground(templateResId)
    }

    /**
     * All eight buttons share one handler. A new template needs both a listener here and a branch
     * in selectTemplate; without the branch, its click does nothing.
     */
    override fun lazyLoad() {
        super.lazyLoad()
        requireView().findViewById<QMUIAlphaImageButton>(R.id.noTemplateButton).setOnClickListener { v -> selectTemplate(v) }
        requireView().findViewById<QMUIAlphaImageButton>(R.id.template1Button).setOnClickListener { v -> selectTemplate(v) }
        requireView().findViewById<QMUIAlphaImageButton>(R.id.template2Button).setOnClickListener { v -> selectTemplate(v) }
        requireView().findViewById<QMUIAlphaImageButton>(R.id.template3Button).setOnClickListener { v -> selectTemplate(v) }
        requireView().findViewById<QMUIAlphaImageButton>(R.id.template4Button).setOnClickListener { v -> selectTemplate(v) }
        requireView().findViewById<QMUIAlphaImageButton>(R.id.template5Button).setOnClickListener { v -> selectTemplate(v) }
        requireView().findViewById<QMUIAlphaImageButton>(R.id.template6Button).setOnClickListener { v -> selectTemplate(v) }
        requireView().findViewById<QMUIAlphaImageButton>(R.id.template7Button).setOnClickListener { v -> selectTemplate(v) }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_choose_muban
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
