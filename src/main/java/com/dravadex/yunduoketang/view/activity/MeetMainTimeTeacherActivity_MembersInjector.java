/*
 * Supplies MeetMainTimeTeacherActivity with a NetManager and a DaoSession from providers.
 * injectMembers reads each provider once per call and assigns the package-visible fields directly.
 */
package com.dravadex.yunduoketang.view.activity;

import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MeetMainTimeTeacherActivity_MembersInjector implements MembersInjector<MeetMainTimeTeacherActivity> {
  private final Provider<NetManager> mNetManagerProvider;
  private final Provider<DaoSession> mDaoSessionProvider;

  /**
   * Unlike the other injectors here, NetManager comes first in both this constructor and create,
   * so arguments must be passed in that order.
   */
  public MeetMainTimeTeacherActivity_MembersInjector(
      Provider<NetManager> mNetManagerProvider,
      Provider<DaoSession> mDaoSessionProvider) {
    this.mNetManagerProvider = mNetManagerProvider;
    this.mDaoSessionProvider = mDaoSessionProvider;
  }

  public static MembersInjector<MeetMainTimeTeacherActivity> create(
      Provider<NetManager> mNetManagerProvider,
      Provider<DaoSession> mDaoSessionProvider) {
    return new MeetMainTimeTeacherActivity_MembersInjector(mNetManagerProvider, mDaoSessionProvider);
  }

  @Override
  public void injectMembers(MeetMainTimeTeacherActivity instance) {
    // Assignment order follows the constructor: NetManager, then DaoSession.
    injectMNetManager(instance, mNetManagerProvider.get());
    injectMDaoSession(instance, mDaoSessionProvider.get());
  }

  public static void injectMNetManager(MeetMainTimeTeacherActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }

  public static void injectMDaoSession(MeetMainTimeTeacherActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }
}
