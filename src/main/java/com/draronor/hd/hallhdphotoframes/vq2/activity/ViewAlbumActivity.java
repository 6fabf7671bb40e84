package com.draronor.hd.hallhdphotoframes.vq2.activity;

// The album screen; its title comes from the manifest.
public class ViewAlbumActivity extends BaseActivity {
}
