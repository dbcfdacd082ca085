/*
 * Stores app state as key/value pairs in the default SharedPreferences, through static getters and
 * setters that all route to the private typed helpers near the bottom. Some keys are fixed names,
 * while per-gateway entries build their key from the gateway's MAC address plus a suffix. Most
 * session and timestamp methods therefore read the selected gateway's MAC first and act on that
 * gateway only; the weather timestamp uses the latitude/longitude string instead. Freshness checks
 * compare a stored millisecond timestamp with the current clock, so the matching set…Timestamp
 * call must run after each successful refresh for those checks to pass. Writes use apply(), which
 * updates the in-memory values at once and saves to disk asynchronously.
 */
package com.galnotia.smartresidence.providers;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;

public class AppPreferences {
    /**
     * These keys are public, so other code can use them by name directly; the private keys below
     * are reachable only through this class's methods.
     */
    public static final String PREF_AUTHENTICATION_FAILED = "authentication-failed";
    public static final String PREF_AUTHORIZATION_FAILED = "authorization-failed";
    public static final String PREF_SESSION_ACTION = "session-action";
    public static final String PREF_IS_AWAY_MODE_ACTIVE = "is-away-mode-active";
    public static final String PREF_LAST_API_ERROR_MESSAGE = "last-api-error-message";
    public static final String PREF_WEATHER_ICON = "weather-icon";
    public static final String PREF_WEATHER_TEMPERATURE = "weather-temperature";
    private static final String PREF_DEMO_ENABLED = "demo";
    private static final String PREF_USERNAME = "username";
    private static final String PREF_PASSWORD = "password";
    private static final String PREF_IS_SELECTED_GATEWAY_CONNECTED = "selected-gateway-connected";
    private static final String PREF_SELECTED_GATEWAY_MAC_ADDRESS = "selected-gateway-mac-address";
    private static final String PREF_SELECTED_GATEWAY_LATITUDE_LONGITUDE = "selected-gateway-latitude-longitude";
    private static final String PREF_PREVIOUS_GATEWAY_MAC_ADDRESS = "previous-gateway-mac-address";
    private static final String PREF_CURRENT_OP_MODE = "current-op-mode";
    private static final String PREF_CURRENT_WORKING_MODE = "current-working-mode";
    /**
     * Suffixes appended to a gateway MAC address, or to the latitude/longitude string for weather,
     * to form per-gateway keys; for MAC "AA" the connection mode lives under "AA-connection-mode".
     */
    private static final String PREF_GATEWAY_CONNECTION_MODE_SUFFIX = "-connection-mode";
    private static final String PREF_GATEWAY_WIFI_IP_SUFFIX = "-wifi-ip";
    private static final String PREF_SELECTED_GATEWAY_SYSTEM_TYPE = "selected-gateway-system-type";
    private static final String PREF_IS_ACTIVE_SESSION = "is-active-session";
    private static final String PREF_GATEWAY_SESSION_ID = "-session-id";
    private static final String PREF_SESSION_LAST_UPDATE_TIMESTAMP = "-session-last-update-date";
    private static final String PREF_WEATHER_LAST_UPDATE_TIMESTAMP = "-weather-last-update-date";
    private static final String PREF_SYSTEM_LAST_UPDATE_TIMESTAMP = "-system-last-update-date";
    private static final String PREF_STATUS_LAST_UPDATE_TIMESTAMP = "-status-last-update-date";
    private static final String PREF_API_ACCESS_TOKEN = "api-access-token";
    private static final String CHANGED_ROOM_MODE_TIMESTAMP = "changed-room-mode-timestamp";

    /**
     * Resets the transient status values at startup: away mode and authorization-failed become
     * false, and the weather and last-error strings are written as null, which SharedPreferences
     * treats as removing the key, so later getters return their null defaults.
     * Authentication-failed, credentials and gateway data are left as they are.
     */
    public static void initAppPreferences(Context context) {
        AppPreferences.setAwayModeActive(context, false);
        AppPreferences.setWeatherIcon(context, null);
        AppPreferences.setWeatherTemperature(context, null);
        AppPreferences.setLastApiErrorMessage(context, null);
        AppPreferences.setAuthorizationFailed(context, false);
    }

    public static boolean isDemoModeEnabled(Context context) {
        return getBoolean(context, PREF_DEMO_ENABLED);
    }

    public static void setDemoMode(Context context, boolean demoMode) {
        setBoolean(context, PREF_DEMO_ENABLED, demoMode);
    }

    public static void setUsername(Context context, String username) {
        setString(context, PREF_USERNAME, username);
    }

    public static void setPassword(Context context, String password) {
        setString(context, PREF_PASSWORD, password);
    }

    public static String getUsername(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString(PREF_USERNAME, null);
    }

    public static String getPassword(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString(PREF_PASSWORD, null);
    }

    /**
     * True only when both username and password keys hold a value; either one alone counts as not
     * saved.
     */
    public static boolean isCredentialsSaved(Context context) {
        return AppPreferences.getUsername(context) != null && AppPreferences.getPassword(context) != null;
    }

    public static String getSelectedGatewayMacAddress(Context context) {
        return getString(context, PREF_SELECTED_GATEWAY_MAC_ADDRESS, null);
    }

    public static void setSelectedGatewayMacAddress(Context context, String gateway) {
        setString(context, PREF_SELECTED_GATEWAY_MAC_ADDRESS, gateway);
    }

    public static String getSelectedGatewaySystemType(Context context) {
        return getString(context, PREF_SELECTED_GATEWAY_SYSTEM_TYPE, null);
    }

    public static void setSelectedGatewaySystemType(Context context, String systemType) {
        setString(context, PREF_SELECTED_GATEWAY_SYSTEM_TYPE, systemType);
    }

    /**
     * Compares against the exact, case-sensitive string "RAD"; an unset system type gives false
     * rather than throwing.
     */
    public static boolean isSelectedGatewaySystemTypeRad(Context context) {
        String gatewaySystemType = AppPreferences.getSelectedGatewaySystemType(context);
        return gatewaySystemType != null && gatewaySystemType.equals("RAD");
    }

    public static String getSelectedGatewayLatitudeLongitude(Context context) {
        return getString(context, PREF_SELECTED_GATEWAY_LATITUDE_LONGITUDE, null);
    }

    public static void setSelectedGatewayLatitudeLongitude(Context context, String latitudeLongitude) {
        setString(context, PREF_SELECTED_GATEWAY_LATITUDE_LONGITUDE, latitudeLongitude);
    }

    public static String getWeatherTemperature(Context context) {
        return getString(context, PREF_WEATHER_TEMPERATURE, null);
    }

    public static void setWeatherTemperature(Context context, String weather) {
        setString(context, PREF_WEATHER_TEMPERATURE, weather);
    }

    public static String getWeatherIcon(Context context) {
        return getString(context, PREF_WEATHER_ICON, null);
    }

    public static void setWeatherIcon(Context context, String weatherIcon) {
        setString(context, PREF_WEATHER_ICON, weatherIcon);
    }

    /**
     * Weather counts as saved only when both temperature and icon are present; initAppPreferences
     * clears both, so this stays false until new weather is stored.
     */
    public static boolean isWeatherSaved(Context context) {
        return AppPreferences.getWeatherTemperature(context) != null && AppPreferences.getWeatherIcon(context) != null;
    }

    public static void setGatewayConnectionModeByMacAddress(Context context, String gatewayMacAddress, String connectionMode) {
        setString(context, gatewayMacAddress + PREF_GATEWAY_CONNECTION_MODE_SUFFIX, connectionMode);
    }

    /**
     * Falls back to "cloud" when no mode was stored for this MAC, so a gateway with no recorded
     * mode is reported as cloud-connected.
     */
    public static String getGatewayConnectionModeByMacAddress(Context context, String gatewayMacAddress) {
        return getString(context, gatewayMacAddress + PREF_GATEWAY_CONNECTION_MODE_SUFFIX, "cloud");
    }

    public static String getSelectedGatewayConnectionMode(Context context) {
        return getGatewayConnectionModeByMacAddress(context, getSelectedGatewayMacAddress(context));
    }

    public static void setGatewayWifiIpByMacAddress(Context context, String gatewayMacAddress, String wifiIp) {
        setString(context, gatewayMacAddress + PREF_GATEWAY_WIFI_IP_SUFFIX, wifiIp);
    }

    public static String getGatewayWifiIpByMacAddress(Context context, String gatewayMacAddress) {
        return getString(context, gatewayMacAddress + PREF_GATEWAY_WIFI_IP_SUFFIX, null);
    }

    public static String getApiAccessToken(Context context) {
        return getString(context, PREF_API_ACCESS_TOKEN, null);
    }

    /**
     * Stores the token with the "Bearer " prefix already attached, so getApiAccessToken returns a
     * value ready for an Authorization header rather than the raw token passed in here.
     */
    public static void setApiAccessToken(Context context, String apiAccessToken) {
        setString(context, PREF_API_ACCESS_TOKEN, "Bearer " + apiAccessToken);
    }

    /**
     * The room id itself is the key, with no prefix or suffix, so these entries share the same
     * preferences file as every other key and are removed by clearAll like the rest.
     */
    public static String getRoomIconNameById(Context context, String roomId) {
        return getString(context, roomId, null);
    }

    public static void setRoomIconNameById(Context context, String roomId, String iconName) {
        setString(context, roomId, iconName);
    }

    public static String getCurrentOpMode(Context context) {
        return getString(context, PREF_CURRENT_OP_MODE, null);
    }

    public static void setCurrentOpMode(Context context, String currentOpMode) {
        setString(context, PREF_CURRENT_OP_MODE, currentOpMode);
    }

    /**
     * Exact match on "winter"; any other value or an unset mode gives false.
     */
    public static boolean isWinterOpModeSet(Context context) {
        String currentOpMode = AppPreferences.getCurrentOpMode(context);
        return currentOpMode != null && currentOpMode.equals("winter");
    }

    public static String getCurrentWorkingMode(Context context) {
        return getString(context, PREF_CURRENT_WORKING_MODE, null);
    }

    /**
     * Also keeps the away flag in step: it becomes true only for "vacationNoFreeze" and false for
     * every other mode, so setting a new working mode overrides any earlier setAwayModeActive
     * call. The mode must be non-null because equals is called on it.
     */
    public static void setCurrentWorkingMode(Context context, String currentWorkingMode) {
        setString(context, PREF_CURRENT_WORKING_MODE, currentWorkingMode);
        AppPreferences.setAwayModeActive(context, currentWorkingMode.equals("vacationNoFreeze"));
    }

    /**
     * Reads the stored mode string, unlike isAwayModeActive, which reads the separate boolean; the
     * two agree after setCurrentWorkingMode but can differ after initAppPreferences resets the
     * boolean alone.
     */
    public static boolean isAwayWorkingModeSet(Context context) {
        String currentWorkingMode = AppPreferences.getCurrentWorkingMode(context);
        return currentWorkingMode != null && currentWorkingMode.equals("vacationNoFreeze");
    }

    public static void setAwayModeActive(Context context, boolean isActive) {
        setBoolean(context, PREF_IS_AWAY_MODE_ACTIVE, isActive);
    }

    public static boolean isAwayModeActive(Context context) {
        return getBoolean(context, PREF_IS_AWAY_MODE_ACTIVE);
    }

    public static String getLastApiErrorMessage(Context context) {
        return getString(context, PREF_LAST_API_ERROR_MESSAGE, null);
    }

    public static void setLastApiErrorMessage(Context context, String error) {
        setString(context, PREF_LAST_API_ERROR_MESSAGE, error);
    }

    /**
     * Removes the key outright; getLastApiErrorMessage then returns null, the same result as
     * setLastApiErrorMessage(context, null).
     */
    public static void resetLastApiErrorMessage(Context context) {
        clearKey(context, PREF_LAST_API_ERROR_MESSAGE);
    }

    public static boolean isAuthorizationFailed(Context context) {
        return getBoolean(context, PREF_AUTHORIZATION_FAILED);
    }

    public static void setAuthorizationFailed(Context context, boolean isAuthorizationFailed) {
        setBoolean(context, PREF_AUTHORIZATION_FAILED, isAuthorizationFailed);
    }

    public static boolean isAuthenticationFailed(Context context) {
        return getBoolean(context, PREF_AUTHENTICATION_FAILED);
    }

    public static void setAuthenticationFailed(Context context, boolean isAuthenticationFailed) {
        setBoolean(context, PREF_AUTHENTICATION_FAILED, isAuthenticationFailed);
    }

    /**
     * Each accessor opens the default SharedPreferences for the given context on every call
     * instead of caching an instance.
     */
    private static String getString(Context context, String key, String defaultValue) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString(key, defaultValue);
    }

    private static void setString(Context context, String key, String value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Missing booleans read as false, so every flag in this class starts out false.
     */
    private static boolean getBoolean(Context context, String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getBoolean(key, false);
    }

    private static void setBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * Missing longs read as 0, which the validity checks below treat as a timestamp at the epoch,
     * far older than any of their windows, so a never-set or reset timestamp counts as stale.
     */
    private static Long getLong(Context context, String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getLong(key, 0L);
    }

    private static void setLong(Context context, String key, Long value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * Returns 0 rather than null when no room change has been recorded, because getLong supplies a
     * 0 default.
     */
    public static Long getRoomModifiedTimestamp(Context context) {
        return getLong(context, CHANGED_ROOM_MODE_TIMESTAMP);
    }

    public static void setRoomModifiedTimestamp(Context context, Long value) {
        setLong(context, CHANGED_ROOM_MODE_TIMESTAMP, value);
    }

    /**
     * The session id is stored per gateway under "<selected MAC>-session-id", so the gateway must
     * be selected with setSelectedGatewayMacAddress before this or the getter is called.
     */
    public static void setSelectedGatewaySessionId(Context context, String value) {
        setString(context, AppPreferences.getSelectedGatewayMacAddress(context) + PREF_GATEWAY_SESSION_ID, value);
    }

    public static String getSelectedGatewaySessionId(Context context) {
        return getString(context, AppPreferences.getSelectedGatewayMacAddress(context) + PREF_GATEWAY_SESSION_ID, null);
    }

    /**
     * Checks a given gateway, not necessarily the selected one: the value under
     * "<macAddress>-session-id" is parsed as a URI, and its last path segment must equal
     * macAddress exactly. For MAC "AA", a stored value ending in "/sessions/AA" gives true, one
     * ending in "/sessions/BB" gives false, and no stored value also gives false.
     */
    public static boolean hasGatewaySession(Context context, String macAddress) {
        String gatewaySessionUrl = AppPreferences.getString(context, macAddress + PREF_GATEWAY_SESSION_ID, null);
        if (gatewaySessionUrl == null) {
            return false;
        }

        String lastPathToken = Uri.parse(gatewaySessionUrl).getLastPathSegment();
        return macAddress.equals(lastPathToken);
    }

    public static void setPreviousGatewayMacAddress(Context context, String macAddress) {
        setString(context, PREF_PREVIOUS_GATEWAY_MAC_ADDRESS, macAddress);
    }

    public static boolean isActiveSession(Context context) {
        return getBoolean(context, PREF_IS_ACTIVE_SESSION);
    }

    public static void setActiveSession(Context context, boolean value) {
        setBoolean(context, PREF_IS_ACTIVE_SESSION, value);
    }

    public static boolean isSelectedGatewayConnected(Context context) {
        return getBoolean(context, PREF_IS_SELECTED_GATEWAY_CONNECTED);
    }

    public static void setSelectedGatewayConnected(Context context, boolean value) {
        setBoolean(context, PREF_IS_SELECTED_GATEWAY_CONNECTED, value);
    }

    /**
     * The reset and set methods in this group act only on the selected gateway and return without
     * doing anything when no MAC is selected.
     */
    public static void resetSessionLastUpdateTimestamp(Context context) {
        String currentGatewayMacAddress = AppPreferences.getSelectedGatewayMacAddress(context);
        if (currentGatewayMacAddress == null) {
            return;
        }
        clearKey(context, currentGatewayMacAddress + PREF_SESSION_LAST_UPDATE_TIMESTAMP);
    }

    public static String getSessionAction(Context context) {
        return getString(context, PREF_SESSION_ACTION, null);
    }

    public static void setSessionAction(Context context, String sessionAction) {
        setString(context, PREF_SESSION_ACTION, sessionAction);
    }

    public static void resetSessionAction(Context context) {
        clearKey(context, PREF_SESSION_ACTION);
    }

    /**
     * The time is taken before the MAC lookup; with no gateway selected nothing is written and any
     * earlier timestamp stays.
     */
    public static void setSessionLastUpdateTimestamp(Context context) {
        Long now = System.currentTimeMillis();
        String currentGatewayMacAddress = AppPreferences.getSelectedGatewayMacAddress(context);
        if (currentGatewayMacAddress == null) {
            return;
        }
        setLong(context, currentGatewayMacAddress + PREF_SESSION_LAST_UPDATE_TIMESTAMP, now);
    }

    /**
     * Valid while less than 720 × 1000 = 720000 ms (12 minutes) has passed since
     * setSessionLastUpdateTimestamp. A stamp 11 minutes old gives 660000 < 720000, true; one
     * cleared by resetSessionLastUpdateTimestamp reads as 0 and gives false.
     */
    public static boolean isSessionStillValid(Context context) {
        Long then = AppPreferences.getLong(context, getSelectedGatewayMacAddress(context) + PREF_SESSION_LAST_UPDATE_TIMESTAMP);
        Long now = System.currentTimeMillis();
        return now - then < 720 * 1000;
    }

    /**
     * Needs a stored session id and uses a longer 15-minute window (900000 ms) than
     * isSessionStillValid. Between 12 and 15 minutes after the last update the session is no
     * longer valid but can still be refreshed: a stamp 13 minutes old gives 780000, false there
     * but true here.
     */
    public static boolean isSessionRefreshPermitted(Context context) {
        String sessionId = AppPreferences.getSelectedGatewaySessionId(context);
        if (sessionId == null) {
            return false;
        }
        Long then = AppPreferences.getLong(context, getSelectedGatewayMacAddress(context) + PREF_SESSION_LAST_UPDATE_TIMESTAMP);
        Long now = System.currentTimeMillis();
        return now - then < 15 * 60 * 1000;
    }

    public static void resetSystemLastUpdateTimestamp(Context context) {
        String currentGatewayMacAddress = AppPreferences.getSelectedGatewayMacAddress(context);
        if (currentGatewayMacAddress == null) {
            return;
        }
        clearKey(context, currentGatewayMacAddress + PREF_SYSTEM_LAST_UPDATE_TIMESTAMP);
    }

    public static void setSystemLastUpdateTimestamp(Context context) {
        Long now = System.currentTimeMillis();
        String currentGatewayMacAddress = AppPreferences.getSelectedGatewayMacAddress(context);
        if (currentGatewayMacAddress == null) {
            return;
        }
        setLong(context, currentGatewayMacAddress + PREF_SYSTEM_LAST_UPDATE_TIMESTAMP, now);
    }

    /**
     * System data is fresh for 5 minutes (300000 ms), and the elapsed milliseconds are logged
     * under the tag INFO_VALIDATION on each call; a stamp 4 minutes old yields 240000, valid.
     */
    public static boolean isSystemStillValid(Context context) {
        Long then = AppPreferences.getLong(context, getSelectedGatewayMacAddress(context) + PREF_SYSTEM_LAST_UPDATE_TIMESTAMP);
        Long now = System.currentTimeMillis();
        boolean isValid = now - then < 5 * 60 * 1000;
        Log.i("INFO_VALIDATION", "Status info is " + (isValid ? "valid (" : "not valid (") + (now - then) + ")");
        return now - then < 5 * 60 * 1000;
    }

    /**
     * Inverted sense: returns true once 15 minutes (900000 ms) or more have passed since the
     * system timestamp, so data between 5 and 15 minutes old is stale for isSystemStillValid but
     * not yet expired here.
     */
    public static boolean isSystemGracePeriodExpired(Context context) {
        Long then = AppPreferences.getLong(context, getSelectedGatewayMacAddress(context) + PREF_SYSTEM_LAST_UPDATE_TIMESTAMP);
        Long now = System.currentTimeMillis();
        boolean isWithinGracePeriod = now - then < 15 * 60 * 1000;
        Log.i("INFO_VALIDATION", "System data is " + (isWithinGracePeriod ? "within grace period (" : "NOT within grace period (") + (now - then) + ")");
        return !isWithinGracePeriod;
    }

    public static void resetRoomDataLastUpdateTimestamp(Context context) {
        String currentGatewayMacAddress = AppPreferences.getSelectedGatewayMacAddress(context);
        if (currentGatewayMacAddress == null) {
            return;
        }
        clearKey(context, currentGatewayMacAddress + PREF_STATUS_LAST_UPDATE_TIMESTAMP);
    }

    public static void setRoomDataLastUpdateTimestamp(Context context) {
        Long now = System.currentTimeMillis();
        String currentGatewayMacAddress = AppPreferences.getSelectedGatewayMacAddress(context);
        if (currentGatewayMacAddress == null) {
            return;
        }
        setLong(context, currentGatewayMacAddress + PREF_STATUS_LAST_UPDATE_TIMESTAMP, now);
    }

    /**
     * Same 15-minute rule as isSystemGracePeriodExpired, but on the room-data timestamp that
     * setRoomDataLastUpdateTimestamp writes under the "-status-last-update-date" suffix; a
     * never-set or reset stamp counts as expired.
     */
    public static boolean isRoomDataGracePeriodExpired(Context context) {
        Long then = AppPreferences.getLong(context, getSelectedGatewayMacAddress(context) + PREF_STATUS_LAST_UPDATE_TIMESTAMP);
        Long now = System.currentTimeMillis();
        boolean isWithinGracePeriod = now - then < 15 * 60 * 1000;
        Log.i("INFO_VALIDATION", "Room data is " + (isWithinGracePeriod ? "within grace period (" : "NOT within grace period (") + (now - then) + ")");
        return !isWithinGracePeriod;
    }

    /**
     * Keyed by the selected gateway's latitude/longitude string rather than its MAC, so gateways
     * with the same stored location share one weather timestamp; with no location stored nothing
     * is written.
     */
    public static void setWeatherLastUpdateTimestamp(Context context) {
        Long now = System.currentTimeMillis();
        String currentGatewayLatitudeLongitude = AppPreferences.getSelectedGatewayLatitudeLongitude(context);
        if (currentGatewayLatitudeLongitude == null) {
            return;
        }
        setLong(context, currentGatewayLatitudeLongitude + PREF_WEATHER_LAST_UPDATE_TIMESTAMP, now);
    }

    /**
     * Removes every key in the default preferences, including credentials, token, per-gateway
     * entries and room icon names, not just the keys named in this class.
     */
    public static void clearAll(Context context) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.clear();
        editor.apply();
    }

    public static void clearKey(Context context, String key) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.remove(key);
        editor.apply();
    }
}
