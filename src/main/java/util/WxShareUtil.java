/*
 * Shares a web page link through the WeChat Open SDK. It registers the configured app id, then
 * builds a webpage message with a title, a description and an optional thumbnail. The message is
 * sent as a request to either a chat or the timeline.
 */
package util;

import android.app.Activity;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import config.AppConfig;

public class WxShareUtil {

    /**
     * type 1 shares to a WeChat chat, 2 to the moments timeline.
     */
    public static void shareWebPage(Activity activity, String url, String title, String content, Bitmap thumb, int type) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, AppConfig.WX_APP_ID);
        api.registerApp(AppConfig.WX_APP_ID);

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = content;
        // A null thumb sends the message without any thumbnail.
        if (thumb != null) {
            // WeChat refuses thumbnails over 64 KB
            msg.setThumbImage(Bitmap.createScaledBitmap(thumb, 120, 120, true));
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Appending the current time in milliseconds gives each request its own transaction
        // string.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // Only 2 selects the timeline; 1 and any other value, such as 0, go to a chat session.
        req.scene = type == 2 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
