/*
 * Opens a chat screen for one conversation id and shows that id in the form title.
 */
package com.solsaro.autopartswharf.ui.chatim;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.solsaro.autopartswharf.ui.BaseActivity;
import com.tenlanes.autopartswharf.R;

/**
 * A one-to-one chat, opened on its conversation id.
 */
public class MyChatActivity extends BaseActivity {

    /**
     * Static entry point that packs the id as the "id" extra, which onCreate reads back into the
     * title.
     */
    public static void navToChat(Context context, String id) {
        Intent intent = new Intent(context, MyChatActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the generic simple form layout, and fills only its title view.
        setContentView(R.layout.activity_simple_form);
        ((TextView) findViewById(R.id.tv_form_title)).setText("会话 " + getIntent().getStringExtra("id"));
    }
}
