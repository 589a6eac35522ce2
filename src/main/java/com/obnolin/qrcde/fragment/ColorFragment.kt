/*
 * Lets the user choose a foreground or background color and sends each choice straight to the
 * hosting MubanQrcodeActivity. Two tabs set a shared flag, foregroundSelected, and every later
 * pick checks it to decide which activity setter gets the color. The black button, the white
 * button and the color picker all use the same branch. All listeners are attached in lazyLoad, so
 * the fragment's view must exist by then, and the host must be a MubanQrcodeActivity or the cast
 * fails.
 */
package com.obnolin.qrcde.fragment

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.obnolin.qrcde.R
import com.obnolin.qrcde.activty.MubanQrcodeActivity
import com.obnolin.qrcde.base.BaseFragment
import com.obnolin.qrcde.view.ColorPickerView

/**
 * 颜色设置页
 */
class ColorFragment : BaseFragment() {
    /**
     * Hold the last color sent for each target. They start as black foreground on a white
     * background and are updated inside `also` just before the value goes to the activity.
     */
    private var foregroundColor = Color.parseColor("#000000")
    private var backgroundColor = Color.parseColor("#ffffff")
    /**
     * Decides which target the next color pick changes. It starts as true, so the foreground tab
     * is the default.
     */
    private var foregroundSelected = true

    override fun lazyLoad() {
        super.lazyLoad()
        // Sets the flag and swaps text colors and background images between the two tabs, so only
        // the chosen tab has the selected look.
        requireView().findViewById<TextView>(R.id.foregroundColorTab).setOnClickListener {
            foregroundSelected = true
            requireView().findViewById<TextView>(R.id.foregroundColorTab).setTextColor(Color.WHITE)
            requireView().findViewById<TextView>(R.id.backgroundColorTab).setTextColor(Color.BLACK)
            requireView().findViewById<TextView>(R.id.foregroundColorTab).setBackgroundResource(R.mipmap.text_color_sel)
            requireView().findViewById<TextView>(R.id.backgroundColorTab).setBackgroundResource(R.mipmap.text_color_nor)
        }
        requireView().findViewById<TextView>(R.id.backgroundColorTab).setOnClickListener {
            foregroundSelected = false
            requireView().findViewById<TextView>(R.id.foregroundColorTab).setTextColor(Color.BLACK)
            requireView().findViewById<TextView>(R.id.backgroundColorTab).setTextColor(Color.WHITE)
            requireView().findViewById<TextView>(R.id.foregroundColorTab).setBackgroundResource(R.mipmap.text_color_nor)
            requireView().findViewById<TextView>(R.id.backgroundColorTab).setBackgroundResource(R.mipmap.text_color_sel)
        }
        // The `as` cast throws if the host is not MubanQrcodeActivity. `also` stores the color in
        // the matching field, then passes the same value to the activity setter.
        requireView().findViewById<ImageView>(R.id.blackColorButton).setOnClickListener(View.OnClickListener {
            val activity = getActivity() as MubanQrcodeActivity
            if (foregroundSelected) {
                activity.setForegroundColor(Color.BLACK.also { foregroundColor = it })
            } else {
                activity.setBackgroundColor(Color.BLACK.also { backgroundColor = it })
            }
        })
        requireView().findViewById<ImageView>(R.id.whiteColorButton).setOnClickListener(View.OnClickListener {
            val activity = getActivity() as MubanQrcodeActivity
            if (foregroundSelected) {
                activity.setForegroundColor(Color.WHITE.also { foregroundColor = it })
            } else {
                activity.setBackgroundColor(Color.WHITE.also { backgroundColor = it })
            }
        })
        // Picker changes follow the same flag. For example, after tapping the background tab,
        // dragging the picker changes only the background color and leaves the foreground as it
        // was.
        requireView().findViewById<ColorPickerView>(R.id.colorPicker).setColorChangeListener(object :
            ColorPickerView.ColorChangeListener {
            override fun onColorChanged(color: Int) {
                val activity = getActivity() as MubanQrcodeActivity
                if (foregroundSelected) {
                    activity.setForegroundColor(color.also { foregroundColor = it })
                } else {
                    activity.setBackgroundColor(color.also { backgroundColor = it })
                }
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_color
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
