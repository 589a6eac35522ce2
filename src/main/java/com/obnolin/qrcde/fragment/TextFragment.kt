/*
 * Collects a caption text and a caption color and sends them to the hosting MubanQrcodeActivity.
 * The text is sent only when the submit button is pressed. Each color choice from black, white or
 * the picker is sent at once and also applied to the input box as a preview. The activity
 * reference is cached in lazyLoad, so submitText cannot run before lazyLoad.
 */
package com.obnolin.qrcde.fragment

import android.graphics.Color
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import com.obnolin.qrcde.R
import com.obnolin.qrcde.activty.MubanQrcodeActivity
import com.obnolin.qrcde.base.BaseFragment
import com.obnolin.qrcde.view.ColorPickerView
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton

/**
 * 文字设置页
 */
class TextFragment : BaseFragment() {
    /**
     * Assigned in lazyLoad. Reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var mubanActivity: MubanQrcodeActivity
    /**
     * Last chosen caption color, black at the start. It is read back to tint the input box.
     */
    private var textColor = Color.parseColor("#000000")

    /**
     * Empty input shows a toast and leaves the activity's title unchanged. Text made only of
     * spaces is not empty, so it is sent as it is.
     */
    private fun submitText() {
        val editText = requireView().findViewById<EditText>(R.id.etContent)
        val title = editText.getText().toString()
        if (title.length == 0) {
            Toast.makeText(getActivity(), "请先输入文本内容", Toast.LENGTH_SHORT).show()
            return
        }
        mubanActivity.setTitleText(title)
    }

    override fun lazyLoad() {
        super.lazyLoad()
        mubanActivity = getActivity() as MubanQrcodeActivity
        requireView().findViewById<QMUIAlphaImageButton>(R.id.submitButton).setOnClickListener {
            submitText()
        }
        // The color goes to the activity first, then the same stored value tints the EditText, so
        // the preview matches what was sent.
        requireView().findViewById<ImageView>(R.id.blackColorButton).setOnClickListener(View.OnClickListener {
            val activity = getActivity() as MubanQrcodeActivity
            activity.setTitleColor(Color.BLACK.also { textColor = it })
            requireView().findViewById<EditText>(R.id.etContent).setTextColor(textColor)
        })
        requireView().findViewById<ImageView>(R.id.whiteColorButton).setOnClickListener(View.OnClickListener {
            val activity = getActivity() as MubanQrcodeActivity
            activity.setTitleColor(Color.WHITE.also { textColor = it })
            requireView().findViewById<EditText>(R.id.etContent).setTextColor(textColor)
        })
        // Picker changes follow the same path as the fixed buttons: store the color, send it to
        // the activity, then tint the input box.
        requireView().findViewById<ColorPickerView>(R.id.colorPicker).setColorChangeListener(object :
            ColorPickerView.ColorChangeListener {
            override fun onColorChanged(color: Int) {
                val activity = getActivity() as MubanQrcodeActivity
                activity.setTitleColor(color.also { textColor = it })
                requireView().findViewById<EditText>(R.id.etContent).setTextColor(textColor)
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_text
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
