/*
 * Game activity that loads the native libraries, reports a hash of the app's first signing
 * certificate to native code, and creates the handler that routes requests to MessageCallback.
 * Requests sent through sendMsg run on the thread that ran onCreate.
 */
package com.syvadex.game;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.syvadex.framework.AdsManager;
import com.syvadex.framework.AppSettings;

import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxActivity;

public class Game extends Cocos2dxActivity
{
	/**
	 * The message types that MessageCallback.handleMessage handles.
	 */
	static final int MESSAGE_EXIT = 0;
	static final int MESSAGE_AD = 2;
	static final int MESSAGE_INTER_AD = 3;
	static final int MESSAGE_GRADE = 1;
	private static final int NATIVE_VERIFY_SIGNATURE = 1;
	private Dialog gradeDialog;
	private UUID deviceId;
	private static Handler messageHandler;

	static
	{
		// Runs when the class is initialized, so the native method is bound before onCreate calls
		// it.
		System.loadLibrary("cocos2d");
		System.loadLibrary("box2d");
		System.loadLibrary("cocosdenshion");
		System.loadLibrary("game");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		try
		{
			// Any failure here is swallowed and no message is sent; handler setup still follows.
			int signature = this.getPackageManager()
					.getPackageInfo(this.getPackageName(),
							PackageManager.GET_SIGNATURES).signatures[0]
					.hashCode();
			sendNativeMsg(Game.NATIVE_VERIFY_SIGNATURE, signature);
		}
		catch (Exception e)
		{

		}
		this.createMessageHandle();
	}
	
	private void createMessageHandle()
	{
		messageHandler = new Handler(new MessageCallback(this));
	}

	public static void sendMsg(int messageType, int param)
	{
		// messageHandler is static and set in onCreate, so calling this earlier throws a
		// NullPointerException.
		Message message = new Message();
		message.what = messageType;
		message.arg1 = param;
		messageHandler.sendMessage(message);
	}

	private native int sendNativeMsg(int messageType, int param);

	@Override
	protected AppSettings getSetting()
	{
		return new GameSettings();
	}

	@Override
	protected AdsManager getAdsManager()
	{
		return new BannerAdsManager();
	}
}
