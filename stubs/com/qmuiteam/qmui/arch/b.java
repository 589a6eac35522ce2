package com.qmuiteam.qmui.arch;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for the base activity of QMUI's arch module, which no registry serves: a plain
 * AppCompatActivity, all that BaseActivity needs of it.
 */
public class b extends AppCompatActivity {
}
