package com.draronor.hd.hallhdphotoframes.vq2.activity;

// The photo picker screen; its title comes from the manifest.
public class PicsSelectActivity extends BaseActivity {
}
