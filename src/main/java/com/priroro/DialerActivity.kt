/*
 * Hosts the in-call screen. When the application holds no call, initViews reads a number from the
 * intent data, starts an ACTION_CALL for it if CALL_PHONE is granted, and finishes on every
 * branch. When a call exists, it marks the screen active, shows it over the lock screen, binds an
 * InCallView to root and posts an ongoing notification with id 100. Message events then finish the
 * screen, refresh the call state or update the number. close and onDestroy stop the ringtone
 * player and release the view, and onDestroy also clears the active flag and cancels notification
 * 100.
 */
package com.priroro

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.RemoteViews
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.UcpApplication
import com.cc.theme.databinding.ActivityRingingBinding
import ultra.ads.BaseActivity
import ultra.ads.CallHandle
import ultra.ads.CorTaskSign
import ultra.ads.InCallView
import ultra.ads.MessageEvent
import ultra.ads.StatusBarHelper
import ultra.colorful.phone.themes.ringtone.R

class DialerActivity : BaseActivity<UcpApplication, ActivityRingingBinding?>(), CallHandle {
    /**
     * Assigned first in initViews, before any early finish, so onDestroy can release it on every
     * path that reaches initViews.
     */
    private lateinit var dialerView: InCallView
    private lateinit var binding: ActivityRingingBinding
    override fun initBinding() {
        binding = obtainBinding() as ActivityRingingBinding
    }

    override fun onTaskStart(corTaskSign: CorTaskSign) {}


    @RequiresApi(api = Build.VERSION_CODES.M)
    override fun onMessageEvent(messageEvent: MessageEvent) {
        when (messageEvent.what) {
            R.id.msg_call_state_end_call, R.id.msg_call_state_idle -> finish()

            R.id.msg_call_active -> dialerView.refreshCallState()
            R.id.msg_push_and_set_phone_number -> {
                // The sender must put a String in data for this message, or the cast throws.
                dialerView.setPhoneNumber(messageEvent.data as String)
            }
        }
    }

    fun showNotification(phoneNumber: String) {
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from API 26. Creating a channel again with an id that is already
        // registered does not change its importance or sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "channel_id", "channel_name",
                NotificationManager.IMPORTANCE_HIGH
            )
            channel.enableLights(true)
            // A null sound makes the channel itself silent.
            channel.setSound(null, null)
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            notificationManager.createNotificationChannel(channel)
        }
        // The id must match the channel created above. Below API 26 it is ignored.
        val builder = NotificationCompat.Builder(
            this, "channel_id"
        )
        builder.setSmallIcon(R.mipmap.ic_launcher)
        // The notification stays after a tap, and is removed only by cancel(100) in onDestroy.
        builder.setAutoCancel(false)
        val remoteViews = RemoteViews(packageName, R.layout.layout_notify_caller)
        remoteViews.setTextViewText(R.id.tv_phone_number, phoneNumber)
        builder.setCustomContentView(remoteViews)
        val intent = Intent(this, DialerActivity::class.java)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.setPackage(packageName)
        // Request code 100 with FLAG_CANCEL_CURRENT replaces any earlier PendingIntent for this
        // screen, so a tap on an older notification no longer fires. From API 31 a PendingIntent
        // must state its mutability.
        val pendingIntent = PendingIntent.getActivity(
            this, 100,
            intent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        builder.setContentIntent(pendingIntent)
        // Id 100 is the one onDestroy cancels. Posting again with the same id replaces the shown
        // notification.
        notificationManager.notify(100, builder.build())
    }

    override fun close() {
        // Errors from stopping or releasing are swallowed, so finish still runs.
        try {
            UcpApplication.getInstance().callerModule.ringtonePlayer.stop()
            dialerView.release()
        } catch (e: Exception) {
        }

        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // These run again after close, without the try, so stop and release can be called twice
        // for one call.
        UcpApplication.getInstance().callerModule.ringtonePlayer.stop()
        dialerView.release()
        // Cleared here so isShowing reports false once the screen is gone, including after an
        // early finish.
        active = false
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(100)
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    override fun initViews() {
        dialerView = InCallView(this)
        // No call in progress: place a call to the number carried in the intent data
        if (UcpApplication.getInstance().call == null) {
            // With no intent data there is nothing to dial.
            if (getIntent() == null || getIntent().getData() == null) {
                finish()
                return
            }
            val uriString = getIntent().getData().toString()
            // Splitting on every colon and taking the second part: "tel:5551234" gives ["tel",
            // "5551234"], so "5551234" is dialed. Data with no colon yields one part, and the
            // screen only finishes.
            val parts = Regex(":").split(uriString, 0).toTypedArray()
            if (parts.size > 1) {
                val phoneNumber = parts[1]
                val dialIntent = Intent(Intent.ACTION_CALL)
                dialIntent.setData(Uri.parse("tel:$phoneNumber"))
                // ACTION_CALL without CALL_PHONE would throw SecurityException from startActivity,
                // so the screen finishes instead.
                if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.CALL_PHONE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    finish()
                    return
                }
                startActivity(dialIntent)
            }
            // On this path the screen is never shown. The dialer intent, if any, opens on top.
            finish()
            return
        }
        // Set before binding. If bindCall fails, finish leads to onDestroy, which resets it.
        active = true
        // Show above the lock screen, turn the screen on and use a translucent status bar
        getWindow().addFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
        )
        StatusBarHelper.setLightMode(this, false)
        try {
            dialerView.bindCall(this)
        } catch (throwable: Exception) {
            throwable.printStackTrace()
            finish()
            return
        }
        // The inflated layout must contain a FrameLayout with id root, or the !! throws.
        val root = findViewById<FrameLayout>(R.id.root)!!
        root.addView(dialerView)
        // Read after bindCall, so the notification shows the number the view took from the call.
        val phoneNumber = dialerView.phoneNumber
        showNotification(phoneNumber)
    }

    override fun onAdEvent(which: Int, name: String) {

    }

    companion object Companion {
        var active: Boolean = false
            private set

        @JvmStatic
        fun isShowing(): Boolean = active
    }
}
