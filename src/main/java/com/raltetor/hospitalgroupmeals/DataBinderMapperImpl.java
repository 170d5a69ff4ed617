/*
 * Connects the data-binding framework to this module's six bound layouts. getDataBinder translates
 * a layout resource id to a local constant, checks the root view's tag, and builds the matching
 * binding class. getLayoutId and convertBrIdToString do the reverse lookups, from tag to layout id
 * and from BR id to property name. All three tables are filled in static initializers, so they are
 * ready before any method runs. collectDependencies adds the library's own mapper to the chain.
 */
package com.raltetor.hospitalgroupmeals;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.raltetor.hospitalgroupmeals.databinding.FragmentChangePwdBindingImpl;
import com.raltetor.hospitalgroupmeals.databinding.FragmentForgetPwdBindingImpl;
import com.raltetor.hospitalgroupmeals.databinding.FragmentJobBindingImpl;
import com.raltetor.hospitalgroupmeals.databinding.FragmentLoginBindingImpl;
import com.raltetor.hospitalgroupmeals.databinding.FragmentMineBindingImpl;
import com.raltetor.hospitalgroupmeals.databinding.ItemJobListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper
{
  private static final int LAYOUT_FRAGMENTCHANGEPWD = 1;
  private static final int LAYOUT_FRAGMENTFORGETPWD = 2;
  private static final int LAYOUT_FRAGMENTJOB = 3;
  private static final int LAYOUT_FRAGMENTLOGIN = 4;
  private static final int LAYOUT_FRAGMENTMINE = 5;
  private static final int LAYOUT_ITEMJOBLIST = 6;
  /**
   * Maps R.layout ids to the local constants 1 to 6. SparseIntArray.get returns 0 for an absent
   * key, so 0 means the layout is not one of this module's.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP;

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId)
  {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout that is not listed falls through to the null return, which lets another mapper
    // handle it.
    if (localizedLayoutId > 0) {
      Object tag = view.getTag();
      if (tag == null)
        throw new RuntimeException("view must have a tag");
      switch (localizedLayoutId) {
      case LAYOUT_FRAGMENTCHANGEPWD:
        // The tag must be exactly "layout/<name>_0". A wrong tag throws instead of returning null.
        if (!"layout/fragment_change_pwd_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_change_pwd is invalid. Received: " + tag);
        }

        return new FragmentChangePwdBindingImpl(component, view);
      case LAYOUT_FRAGMENTFORGETPWD:
        if (!"layout/fragment_forget_pwd_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_forget_pwd is invalid. Received: " + tag);
        }

        return new FragmentForgetPwdBindingImpl(component, view);
      case LAYOUT_FRAGMENTJOB:
        if (!"layout/fragment_job_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_job is invalid. Received: " + tag);
        }

        return new FragmentJobBindingImpl(component, view);
      case LAYOUT_FRAGMENTLOGIN:
        if (!"layout/fragment_login_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }

        return new FragmentLoginBindingImpl(component, view);
      case LAYOUT_FRAGMENTMINE:
        if (!"layout/fragment_mine_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }

        return new FragmentMineBindingImpl(component, view);
      case LAYOUT_ITEMJOBLIST:
        if (!"layout/item_job_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_job_list is invalid. Received: " + tag);
        }

        return new ItemJobListBindingImpl(component, view);
      }
    }

    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId)
  {
    if ((views == null) || (views.length == 0))
      return null;
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if ((localizedLayoutId > 0) && 
      (views[0].getTag() == null)) {
      throw new RuntimeException("view must have a tag");
    }

    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Example: "layout/fragment_job_0" gives R.layout.fragment_job. A null tag or an unknown tag
    // gives 0.
    Integer layoutId = tag == null ? null : InnerLayoutIdLookup.sKeys.get(tag);
    return layoutId == null ? 0 : layoutId.intValue();
  }

  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for ids outside 0 to 15.
    return InnerBrLookup.sKeys.get(id);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Runs when the class is initialized, so the lookup is filled before the first getDataBinder
   * call.
   */
  static
  {
    INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_pwd, LAYOUT_FRAGMENTCHANGEPWD);

    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_forget_pwd, LAYOUT_FRAGMENTFORGETPWD);

    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_job, LAYOUT_FRAGMENTJOB);

    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);

    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);

    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_job_list, LAYOUT_ITEMJOBLIST);
  }

  /**
   * Reverse table for the BR constants. Its keys and names must match BR exactly.
   */
  private static class InnerBrLookup
  {
    static final SparseArray<String> sKeys = new SparseArray<>(17);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "menuIcon");
      sKeys.put(2, "changePasswordClickListener");
      sKeys.put(3, "menuTitle");
      sKeys.put(4, "newPwd");
      sKeys.put(5, "confirmPwd");
      sKeys.put(6, "accountCancelListener");
      sKeys.put(7, "menu");
      sKeys.put(8, "logoutClickListener");
      sKeys.put(9, "password");
      sKeys.put(10, "passwordCancelListener");
      sKeys.put(11, "menuId");
      sKeys.put(12, "oldPwd");
      sKeys.put(13, "user");
      sKeys.put(14, "account");
      sKeys.put(15, "clickListener");
    }
  }

  /**
   * Maps each root-view tag to its layout id, the same pairs that getDataBinder checks. As a
   * nested class it is initialized only on first use.
   */
  private static class InnerLayoutIdLookup
  {
    static final HashMap<String, Integer> sKeys = new HashMap<>(6);

    static {
      sKeys.put("layout/fragment_change_pwd_0", R.layout.fragment_change_pwd);
      sKeys.put("layout/fragment_forget_pwd_0", R.layout.fragment_forget_pwd);
      sKeys.put("layout/fragment_job_0", R.layout.fragment_job);
      sKeys.put("layout/fragment_login_0", R.layout.fragment_login);
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/item_job_list_0", R.layout.item_job_list);
    }
  }
}
