/*
 * Maps layout resource ids and root-view tag strings to the binding class of each layout, so a
 * view that has already been inflated can be given its binding object. getDataBinder takes a
 * layout id and a view whose tag names the layout variant. It checks that tag against the one or
 * two tags allowed for that id and constructs the matching portrait or landscape binding.
 * getLayoutId runs the reverse path, turning a tag back into the layout id that getDataBinder
 * expects, and both variants of a layout give the same id. convertBrIdToString resolves a field id
 * through the one-entry InnerBrLookup table, and the class keeps no instance state, so its calls
 * may come in any order.
 */
package android.databinding;

import android.view.View;

import com.galnotia.smartresidence.databinding.ActivityAcceptTermsBinding;
import com.galnotia.smartresidence.databinding.ActivityAddGatewayBinding;
import com.galnotia.smartresidence.databinding.ActivityHelpBinding;
import com.galnotia.smartresidence.databinding.ActivityLoginBindingImpl;
import com.galnotia.smartresidence.databinding.ActivityLoginBindingLandImpl;
import com.galnotia.smartresidence.databinding.ActivityMainBinding;
import com.galnotia.smartresidence.databinding.ActivityRegisterBinding;
import com.galnotia.smartresidence.databinding.ActivityTermsContentBinding;
import com.galnotia.smartresidence.databinding.BatteryStateInnerRowBinding;
import com.galnotia.smartresidence.databinding.BatteryStateOuterRowBinding;
import com.galnotia.smartresidence.databinding.BottomNavigationBindingImpl;
import com.galnotia.smartresidence.databinding.BottomNavigationBindingLandImpl;
import com.galnotia.smartresidence.databinding.ContentMainBinding;
import com.galnotia.smartresidence.databinding.FragmentAccountBinding;
import com.galnotia.smartresidence.databinding.FragmentAwayModeBinding;
import com.galnotia.smartresidence.databinding.FragmentChartBinding;
import com.galnotia.smartresidence.databinding.FragmentGatewayDetailBinding;
import com.galnotia.smartresidence.databinding.FragmentGatewayPositionBindingImpl;
import com.galnotia.smartresidence.databinding.FragmentGatewayPositionBindingLandImpl;
import com.galnotia.smartresidence.databinding.FragmentGatewaysBindingImpl;
import com.galnotia.smartresidence.databinding.FragmentGatewaysBindingLandImpl;
import com.galnotia.smartresidence.databinding.FragmentHomeBindingImpl;
import com.galnotia.smartresidence.databinding.FragmentHomeBindingLandImpl;
import com.galnotia.smartresidence.databinding.FragmentMetersBinding;
import com.galnotia.smartresidence.databinding.FragmentRoomDetailBindingImpl;
import com.galnotia.smartresidence.databinding.FragmentRoomDetailBindingLandImpl;
import com.galnotia.smartresidence.databinding.FragmentRoomsBinding;
import com.galnotia.smartresidence.databinding.FragmentRoomsIconsBinding;
import com.galnotia.smartresidence.databinding.FragmentSeekArcBindingImpl;
import com.galnotia.smartresidence.databinding.FragmentSeekArcBindingLandImpl;
import com.galnotia.smartresidence.databinding.FragmentSelectRoomIconBinding;
import com.galnotia.smartresidence.databinding.FragmentSettingsBinding;
import com.galnotia.smartresidence.databinding.FragmentSupportBinding;
import com.galnotia.smartresidence.databinding.FragmentTemperaturesBinding;
import com.galnotia.smartresidence.databinding.GatewayListRowBindingImpl;
import com.galnotia.smartresidence.databinding.GatewayListRowBindingLandImpl;
import com.galnotia.smartresidence.databinding.RoomIconsRowBinding;
import com.galnotia.smartresidence.databinding.RoomListRowBindingImpl;
import com.galnotia.smartresidence.databinding.RoomListRowBindingLandImpl;
import com.galnotia.smartresidence.databinding.SingleSettingTopRowBindingImpl;
import com.galnotia.smartresidence.databinding.SingleSettingTopRowBindingLandImpl;
import com.galnotia.smartresidence.databinding.TopBarBindingImpl;
import com.galnotia.smartresidence.databinding.TopBarBindingLandImpl;
import com.giacomini.connect.R;

/**
 * Concrete DataBinderMapper whose three lookups are switches over fixed strings and ids. Adding a
 * layout means adding a matching case in both getDataBinder and getLayoutId. Otherwise a tag that
 * one method accepts is unknown to the other: getLayoutId would return 0 for it, or getDataBinder
 * would return null for its id.
 */
class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Nothing needs setting up here, because every lookup works only from constants and its
   * arguments.
   */
  public DataBinderMapperImpl() {
  }
  
  /**
   * Returns a new binding built on view for layoutId. An id with no case falls out of the switch
   * and yields null rather than an exception, so null means the layout is not one this mapper
   * knows. For a known id, a missing tag throws RuntimeException, and a tag naming neither allowed
   * variant throws IllegalArgumentException with the received tag in its message.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Each layout's root view carries a tag naming its (possibly landscape) variant
    switch(layoutId) {
      // Single-variant layout: only the portrait tag is accepted, so a view tagged with a
      // layout-land path for activity_help throws IllegalArgumentException here.
      case R.layout.activity_help: {
        Object tag = view.getTag();
        // The null check comes first so the untagged case gets its own message; the equals call
        // below would only return false for null and report it as an invalid tag.
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // Comparison is exact string equality, so the directory prefix, the layout name and the
        // trailing _0 must all match.
        if (!"layout/activity_help_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_help is invalid. Received: " + tag);
        }
        // The binding constructor receives the tagged root view itself; nothing is inflated in
        // this method.
        return new ActivityHelpBinding(bindingComponent, view);
      }
      case R.layout.activity_terms_content: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_terms_content_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_terms_content is invalid. Received: " + tag);
        }
        return new ActivityTermsContentBinding(bindingComponent, view);
      }
      // Two-variant layout: the landscape tag is tried first and returns early, then anything
      // other than the portrait tag is rejected. For example, layout-land/single_setting_top_row_0
      // yields SingleSettingTopRowBindingLandImpl, layout/single_setting_top_row_0 yields
      // SingleSettingTopRowBindingImpl, and layout-land/top_bar_0 throws.
      case R.layout.single_setting_top_row: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout-land/single_setting_top_row_0".equals(tag)) {
          return new SingleSettingTopRowBindingLandImpl(bindingComponent, view);
        }
        if (!"layout/single_setting_top_row_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for single_setting_top_row is invalid. Received: " + tag);
        }
        return new SingleSettingTopRowBindingImpl(bindingComponent, view);
      }
      // Landscape-first order again: a layout-land/fragment_home_0 tag returns the land binding,
      // and the portrait tag falls through both tests to FragmentHomeBindingImpl.
      case R.layout.fragment_home: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout-land/fragment_home_0".equals(tag)) {
          return new FragmentHomeBindingLandImpl(bindingComponent, view);
        }
        if (!"layout/fragment_home_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        return new FragmentHomeBindingImpl(bindingComponent, view);
      }
      // Here the portrait tag is tested first and the landscape tag is the fallback. Both tests
      // use exact equality, so this order only changes which branch ends in the throw, not which
      // binding a valid tag gets.
      case R.layout.top_bar: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/top_bar_0".equals(tag)) {
          return new TopBarBindingImpl(bindingComponent, view);
        }
        if (!"layout-land/top_bar_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for top_bar is invalid. Received: " + tag);
        }
        return new TopBarBindingLandImpl(bindingComponent, view);
      }
      // Only the layout/ tag is allowed; the same rules apply as for every single-variant case:
      // null tag throws RuntimeException, any other string throws IllegalArgumentException.
      case R.layout.fragment_select_room_icon: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_select_room_icon_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_select_room_icon is invalid. Received: " + tag);
        }
        return new FragmentSelectRoomIconBinding(bindingComponent, view);
      }
      // Single-variant case; a tag belonging to another layout, such as layout/fragment_chart_0,
      // is rejected even though getLayoutId knows it.
      case R.layout.fragment_temperatures: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_temperatures_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_temperatures is invalid. Received: " + tag);
        }
        return new FragmentTemperaturesBinding(bindingComponent, view);
      }
      // Portrait-first order: layout/room_list_row_0 returns RoomListRowBindingImpl at once, and
      // only layout-land/room_list_row_0 survives the second test to reach the land binding.
      case R.layout.room_list_row: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/room_list_row_0".equals(tag)) {
          return new RoomListRowBindingImpl(bindingComponent, view);
        }
        if (!"layout-land/room_list_row_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for room_list_row is invalid. Received: " + tag);
        }
        return new RoomListRowBindingLandImpl(bindingComponent, view);
      }
      // Single-variant case; the tag must be exactly layout/fragment_chart_0.
      case R.layout.fragment_chart: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_chart_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_chart is invalid. Received: " + tag);
        }
        return new FragmentChartBinding(bindingComponent, view);
      }
      // Single-variant case; a view with no tag fails with RuntimeException before the tag string
      // is examined.
      case R.layout.fragment_away_mode: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_away_mode_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_away_mode is invalid. Received: " + tag);
        }
        return new FragmentAwayModeBinding(bindingComponent, view);
      }
      // Landscape-first order. Both ActivityLoginBindingLandImpl and ActivityLoginBindingImpl are
      // returned as ViewDataBinding, so a caller sees the same base type whichever variant the tag
      // selects.
      case R.layout.activity_login: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout-land/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingLandImpl(bindingComponent, view);
        }
        if (!"layout/activity_login_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        return new ActivityLoginBindingImpl(bindingComponent, view);
      }
      // Landscape-first order: layout-land/bottom_navigation_0 returns the land binding,
      // layout/bottom_navigation_0 returns the portrait one, and any other tag throws.
      case R.layout.bottom_navigation: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout-land/bottom_navigation_0".equals(tag)) {
          return new BottomNavigationBindingLandImpl(bindingComponent, view);
        }
        if (!"layout/bottom_navigation_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for bottom_navigation is invalid. Received: " + tag);
        }
        return new BottomNavigationBindingImpl(bindingComponent, view);
      }
      // Single-variant case; only layout/content_main_0 passes.
      case R.layout.content_main: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/content_main_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for content_main is invalid. Received: " + tag);
        }
        return new ContentMainBinding(bindingComponent, view);
      }
      // Single-variant case for the outer battery row; its inner counterpart is checked separately
      // further down, so each row layout needs its own exact tag.
      case R.layout.battery_state_outer_row: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/battery_state_outer_row_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for battery_state_outer_row is invalid. Received: " + tag);
        }
        return new BatteryStateOuterRowBinding(bindingComponent, view);
      }
      // Single-variant case; the tag must be exactly layout/activity_register_0.
      case R.layout.activity_register: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_register_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        return new ActivityRegisterBinding(bindingComponent, view);
      }
      // Portrait-first order; getLayoutId maps both fragment_gateway_position tags back to this
      // same id, so either tag arriving here is valid.
      case R.layout.fragment_gateway_position: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_gateway_position_0".equals(tag)) {
          return new FragmentGatewayPositionBindingImpl(bindingComponent, view);
        }
        if (!"layout-land/fragment_gateway_position_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_gateway_position is invalid. Received: " + tag);
        }
        return new FragmentGatewayPositionBindingLandImpl(bindingComponent, view);
      }
      // Single-variant case; layout/fragment_rooms_icons_0 is a different layout and is rejected
      // here even though its name begins with fragment_rooms.
      case R.layout.fragment_rooms: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_rooms_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_rooms is invalid. Received: " + tag);
        }
        return new FragmentRoomsBinding(bindingComponent, view);
      }
      // Single-variant case; only layout/activity_add_gateway_0 is accepted.
      case R.layout.activity_add_gateway: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_add_gateway_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_add_gateway is invalid. Received: " + tag);
        }
        return new ActivityAddGatewayBinding(bindingComponent, view);
      }
      // Landscape-first order: layout-land/fragment_gateways_0 returns
      // FragmentGatewaysBindingLandImpl, and only layout/fragment_gateways_0 can reach
      // FragmentGatewaysBindingImpl.
      case R.layout.fragment_gateways: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout-land/fragment_gateways_0".equals(tag)) {
          return new FragmentGatewaysBindingLandImpl(bindingComponent, view);
        }
        if (!"layout/fragment_gateways_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_gateways is invalid. Received: " + tag);
        }
        return new FragmentGatewaysBindingImpl(bindingComponent, view);
      }
      // Single-variant case for the room icon row; the tag must be exactly
      // layout/room_icons_row_0.
      case R.layout.room_icons_row: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/room_icons_row_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for room_icons_row is invalid. Received: " + tag);
        }
        return new RoomIconsRowBinding(bindingComponent, view);
      }
      // Single-variant case; only layout/fragment_rooms_icons_0 is accepted.
      case R.layout.fragment_rooms_icons: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_rooms_icons_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_rooms_icons is invalid. Received: " + tag);
        }
        return new FragmentRoomsIconsBinding(bindingComponent, view);
      }
      // Single-variant case; only layout/fragment_gateway_detail_0 is accepted.
      case R.layout.fragment_gateway_detail: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_gateway_detail_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_gateway_detail is invalid. Received: " + tag);
        }
        return new FragmentGatewayDetailBinding(bindingComponent, view);
      }
      // Portrait-first order: layout/fragment_room_detail_0 returns the portrait binding, and
      // layout-land/fragment_room_detail_0 reaches the land binding.
      case R.layout.fragment_room_detail: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_room_detail_0".equals(tag)) {
          return new FragmentRoomDetailBindingImpl(bindingComponent, view);
        }
        if (!"layout-land/fragment_room_detail_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_room_detail is invalid. Received: " + tag);
        }
        return new FragmentRoomDetailBindingLandImpl(bindingComponent, view);
      }
      // Single-variant case; only layout/fragment_support_0 is accepted.
      case R.layout.fragment_support: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_support_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_support is invalid. Received: " + tag);
        }
        return new FragmentSupportBinding(bindingComponent, view);
      }
      // Single-variant case; only layout/activity_main_0 is accepted.
      case R.layout.activity_main: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_main_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        return new ActivityMainBinding(bindingComponent, view);
      }
      // Portrait-first order, the same as room_list_row: the portrait tag returns early and the
      // landscape tag is the only one that avoids the throw.
      case R.layout.gateway_list_row: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/gateway_list_row_0".equals(tag)) {
          return new GatewayListRowBindingImpl(bindingComponent, view);
        }
        if (!"layout-land/gateway_list_row_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for gateway_list_row is invalid. Received: " + tag);
        }
        return new GatewayListRowBindingLandImpl(bindingComponent, view);
      }
      // Single-variant case; only layout/activity_accept_terms_0 is accepted.
      case R.layout.activity_accept_terms: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_accept_terms_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_accept_terms is invalid. Received: " + tag);
        }
        return new ActivityAcceptTermsBinding(bindingComponent, view);
      }
      // Single-variant case; only layout/fragment_meters_0 is accepted.
      case R.layout.fragment_meters: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_meters_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_meters is invalid. Received: " + tag);
        }
        return new FragmentMetersBinding(bindingComponent, view);
      }
      // Single-variant case; only layout/fragment_settings_0 is accepted.
      case R.layout.fragment_settings: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_settings_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        return new FragmentSettingsBinding(bindingComponent, view);
      }
      // Landscape-first order: layout-land/fragment_seek_arc_0 gives
      // FragmentSeekArcBindingLandImpl, layout/fragment_seek_arc_0 gives
      // FragmentSeekArcBindingImpl, and any other tag throws.
      case R.layout.fragment_seek_arc: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout-land/fragment_seek_arc_0".equals(tag)) {
          return new FragmentSeekArcBindingLandImpl(bindingComponent, view);
        }
        if (!"layout/fragment_seek_arc_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_seek_arc is invalid. Received: " + tag);
        }
        return new FragmentSeekArcBindingImpl(bindingComponent, view);
      }
      // Single-variant case; only layout/battery_state_inner_row_0 is accepted.
      case R.layout.battery_state_inner_row: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/battery_state_inner_row_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for battery_state_inner_row is invalid. Received: " + tag);
        }
        return new BatteryStateInnerRowBinding(bindingComponent, view);
      }
      // Single-variant case; only layout/fragment_account_0 is accepted.
      case R.layout.fragment_account: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_account_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_account is invalid. Received: " + tag);
        }
        return new FragmentAccountBinding(bindingComponent, view);
      }
    }
    // Reached only when layoutId matches no case, because every case either returns or throws.
    return null;
  }

  /**
   * This overload returns null for every layoutId, so no layout is resolved here from an array of
   * root views. Callers get the same null result as they do for an unknown id in the single-view
   * overload.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
    return null;
  }

  /**
   * Inverse of the tag checks in getDataBinder: each accepted tag string maps to its layout id,
   * and the layout/ and layout-land/ tags of a two-variant layout map to the same id.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null is handled before the switch because switching on a null String throws
    // NullPointerException. 0 is the not-found result, both here and for unknown tags.
    if (tag == null) {
      return 0;
    }
    switch(tag) {
      // For example, layout/fragment_gateway_position_0 and
      // layout-land/fragment_gateway_position_0 both return R.layout.fragment_gateway_position.
      // Passing that id together with the same tag to getDataBinder then picks the portrait or
      // landscape binding from the tag.
      case "layout/fragment_gateway_position_0":
        return R.layout.fragment_gateway_position;
      // Case order in this switch has no effect on results, because each string label is distinct
      // and matched exactly.
      case "layout-land/fragment_gateways_0":
        return R.layout.fragment_gateways;
      case "layout-land/fragment_gateway_position_0":
        return R.layout.fragment_gateway_position;
      case "layout/single_setting_top_row_0":
        return R.layout.single_setting_top_row;
      case "layout/battery_state_inner_row_0":
        return R.layout.battery_state_inner_row;
      case "layout/fragment_support_0":
        return R.layout.fragment_support;
      case "layout/fragment_away_mode_0":
        return R.layout.fragment_away_mode;
      case "layout/fragment_home_0":
        return R.layout.fragment_home;
      case "layout/fragment_select_room_icon_0":
        return R.layout.fragment_select_room_icon;
      case "layout/fragment_temperatures_0":
        return R.layout.fragment_temperatures;
      case "layout-land/room_list_row_0":
        return R.layout.room_list_row;
      case "layout/gateway_list_row_0":
        return R.layout.gateway_list_row;
      case "layout/fragment_chart_0":
        return R.layout.fragment_chart;
      case "layout/fragment_room_detail_0":
        return R.layout.fragment_room_detail;
      case "layout-land/single_setting_top_row_0":
        return R.layout.single_setting_top_row;
      case "layout/activity_login_0":
        return R.layout.activity_login;
      case "layout/bottom_navigation_0":
        return R.layout.bottom_navigation;
      case "layout/fragment_rooms_0":
        return R.layout.fragment_rooms;
      case "layout/activity_add_gateway_0":
        return R.layout.activity_add_gateway;
      case "layout/room_list_row_0":
        return R.layout.room_list_row;
      case "layout/activity_help_0":
        return R.layout.activity_help;
      case "layout-land/fragment_room_detail_0":
        return R.layout.fragment_room_detail;
      case "layout/activity_main_0":
        return R.layout.activity_main;
      case "layout-land/bottom_navigation_0":
        return R.layout.bottom_navigation;
      case "layout/fragment_rooms_icons_0":
        return R.layout.fragment_rooms_icons;
      case "layout/content_main_0":
        return R.layout.content_main;
      case "layout/room_icons_row_0":
        return R.layout.room_icons_row;
      case "layout/fragment_gateway_detail_0":
        return R.layout.fragment_gateway_detail;
      case "layout/activity_accept_terms_0":
        return R.layout.activity_accept_terms;
      case "layout/top_bar_0":
        return R.layout.top_bar;
      case "layout/fragment_seek_arc_0":
        return R.layout.fragment_seek_arc;
      case "layout/fragment_settings_0":
        return R.layout.fragment_settings;
      case "layout/fragment_account_0":
        return R.layout.fragment_account;
      case "layout/battery_state_outer_row_0":
        return R.layout.battery_state_outer_row;
      case "layout/fragment_meters_0":
        return R.layout.fragment_meters;
      case "layout-land/gateway_list_row_0":
        return R.layout.gateway_list_row;
      case "layout-land/fragment_seek_arc_0":
        return R.layout.fragment_seek_arc;
      case "layout-land/top_bar_0":
        return R.layout.top_bar;
      case "layout-land/activity_login_0":
        return R.layout.activity_login;
      case "layout/activity_terms_content_0":
        return R.layout.activity_terms_content;
      case "layout/activity_register_0":
        return R.layout.activity_register;
      case "layout/fragment_gateways_0":
        return R.layout.fragment_gateways;
      case "layout-land/fragment_home_0":
        return R.layout.fragment_home;
      // Any tag not listed, including one that differs only in letter case or suffix, leaves the
      // switch here and yields 0.
      default:
        break;
    }
    return 0;
  }

  /**
   * id is checked against the table bounds before indexing, so an out-of-range id gives null
   * instead of ArrayIndexOutOfBoundsException. With the one-entry table, id 0 returns "_all",
   * while -1 or 1 return null.
   */
  @Override
  public String convertBrIdToString(int id) {
    if(id < 0 || id >= InnerBrLookup.sKeys.length) {
      return null;
    }
    return InnerBrLookup.sKeys[id];
  }

  /**
   * Holder for the id-to-name table. As a static nested class, it is initialized when its field is
   * first read, which is the first convertBrIdToString call.
   */
  private static class InnerBrLookup {
    /**
     * The array index is the id, so position 0 holds "_all". The length of this array is the upper
     * bound checked in convertBrIdToString, so each added entry extends the accepted id range by
     * one.
     */
    static String[] sKeys = {
      "_all"};
  }
}
