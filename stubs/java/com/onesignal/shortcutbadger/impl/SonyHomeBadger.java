// Stand-in (replacement) for com.onesignal.shortcutbadger.impl.SonyHomeBadger of the OneSignal SDK,
// which is not available to this build. Only the type is used.
package com.onesignal.shortcutbadger.impl;

public class SonyHomeBadger {
}
