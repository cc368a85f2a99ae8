/*
 * Dagger member injector for LoginSchoolActivity. On injectMembers it takes a DaoSession and a
 * NetManager from their providers and writes them straight into the activity's fields, DaoSession
 * first.
 */
package com.dravadex.yunduoketang.view.activity;

import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginSchoolActivity_MembersInjector implements MembersInjector<LoginSchoolActivity> {
  private final Provider<DaoSession> mDaoSessionProvider;
  private final Provider<NetManager> mNetManagerProvider;

  public LoginSchoolActivity_MembersInjector(
      Provider<DaoSession> mDaoSessionProvider,
      Provider<NetManager> mNetManagerProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mNetManagerProvider = mNetManagerProvider;
  }

  /**
   * Static factory with the same provider order as the constructor.
   */
  public static MembersInjector<LoginSchoolActivity> create(
      Provider<DaoSession> mDaoSessionProvider,
      Provider<NetManager> mNetManagerProvider) {
    return new LoginSchoolActivity_MembersInjector(mDaoSessionProvider, mNetManagerProvider);
  }

  @Override
  public void injectMembers(LoginSchoolActivity instance) {
    // Each provider's get is called on every injection; the two fields are independent of each
    // other.
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMNetManager(instance, mNetManagerProvider.get());
  }

  /**
   * The static setters can assign one field without the other provider.
   */
  public static void injectMDaoSession(LoginSchoolActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }

  public static void injectMNetManager(LoginSchoolActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }
}
