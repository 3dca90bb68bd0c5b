/*
 * Holds one IWXAPI handle, created by regWeixin, and sends image messages through it. The two
 * public senders differ only in the scene constant they pass to sendImageReq. sendImageReq wraps
 * the image path, thumbnail bytes, title and description in a SendMessageToWX request. regWeixin
 * must run before either sender, because api stays null until then.
 */
package com.welbelix.lib;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.welbelix.haiba.UIApplication;

/**
 * Shares pictures to WeChat through its open SDK.
 */
public class WeixinManager {
	private static WeixinManager _instance = null;

	private IWXAPI api;

	public static WeixinManager sharedManager() {
		if (_instance == null) {
			_instance = new WeixinManager();
		}
		return _instance;
	}

	public void regWeixin(Context context) {
		// The same app id is used both to create the handle and to register it.
		api = WXAPIFactory.createWXAPI(context, UIApplication.Weixin_AppId, false);
		api.registerApp(UIApplication.Weixin_AppId);
	}

	/**
	 * To a friend's chat.
	 */
	public void sendImageReqToWeixin(String imagePath, byte[] thumbData, String title, String description) {
		sendImageReq(imagePath, thumbData, title, description, SendMessageToWX.Req.WXSceneSession);
	}

	/**
	 * To the moments timeline.
	 */
	public void sendImageReqToSquare(String imagePath, byte[] thumbData, String title, String description) {
		sendImageReq(imagePath, thumbData, title, description, SendMessageToWX.Req.WXSceneTimeline);
	}

	private void sendImageReq(String imagePath, byte[] thumbData, String title, String description, int scene) {
		WXImageObject imageObject = new WXImageObject();
		imageObject.setImagePath(imagePath);
		WXMediaMessage msg = new WXMediaMessage(imageObject);
		msg.thumbData = thumbData;
		msg.title = title;
		msg.description = description;
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The transaction id is "img" plus the current time in milliseconds, so two sends within
		// the same millisecond get the same id.
		req.transaction = "img" + System.currentTimeMillis();
		req.message = msg;
		req.scene = scene;
		api.sendReq(req);
	}
}
