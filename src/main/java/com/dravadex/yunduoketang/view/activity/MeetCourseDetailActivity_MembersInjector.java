/*
 * Fills the two injected fields of MeetCourseDetailActivity. It holds one provider per field, and
 * injectMembers asks each provider for a value and writes it straight into the activity's
 * package-visible fields.
 */
package com.dravadex.yunduoketang.view.activity;

import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MeetCourseDetailActivity_MembersInjector implements MembersInjector<MeetCourseDetailActivity> {
  private final Provider<DaoSession> mDaoSessionProvider;
  private final Provider<NetManager> mNetManagerProvider;

  public MeetCourseDetailActivity_MembersInjector(
      Provider<DaoSession> mDaoSessionProvider,
      Provider<NetManager> mNetManagerProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mNetManagerProvider = mNetManagerProvider;
  }

  /**
   * Static factory equal to the constructor, taking the providers in the same order: DaoSession,
   * then NetManager.
   */
  public static MembersInjector<MeetCourseDetailActivity> create(
      Provider<DaoSession> mDaoSessionProvider,
      Provider<NetManager> mNetManagerProvider) {
    return new MeetCourseDetailActivity_MembersInjector(mDaoSessionProvider, mNetManagerProvider);
  }

  @Override
  public void injectMembers(MeetCourseDetailActivity instance) {
    // The providers are asked again on every call, in field order: DaoSession first, then
    // NetManager.
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMNetManager(instance, mNetManagerProvider.get());
  }

  /**
   * The static setters let a caller set a single field directly, without a provider.
   */
  public static void injectMDaoSession(MeetCourseDetailActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }

  public static void injectMNetManager(MeetCourseDetailActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }
}
