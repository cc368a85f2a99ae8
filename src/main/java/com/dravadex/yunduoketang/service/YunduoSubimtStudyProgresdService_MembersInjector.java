/*
 * Fills the injected fields of YunduoSubimtStudyProgresdService for Dagger. It is built with an
 * injector for the IntentService supertype and one provider for each field, and injectMembers
 * copies a value from each provider into the service.
 */
package com.dravadex.yunduoketang.service;

import android.app.IntentService;

import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class YunduoSubimtStudyProgresdService_MembersInjector
    implements MembersInjector<YunduoSubimtStudyProgresdService> {
  private final MembersInjector<IntentService> supertypeInjector;
  private final Provider<DaoSession> mDaoSessionProvider;
  private final Provider<NetManager> mNetManagerProvider;

  public YunduoSubimtStudyProgresdService_MembersInjector(
      MembersInjector<IntentService> supertypeInjector,
      Provider<DaoSession> mDaoSessionProvider,
      Provider<NetManager> mNetManagerProvider) {
    // These asserts check for null only when the JVM runs with assertions enabled; otherwise a
    // null argument is stored as given.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mDaoSessionProvider != null;
    this.mDaoSessionProvider = mDaoSessionProvider;
    assert mNetManagerProvider != null;
    this.mNetManagerProvider = mNetManagerProvider;
  }

  @Override
  public void injectMembers(YunduoSubimtStudyProgresdService instance) {
    // After the null check, supertype members are injected before this class's own fields, and
    // each provider is asked once per call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mDaoSession = mDaoSessionProvider.get();
    instance.mNetManager = mNetManagerProvider.get();
  }

  /**
   * Static factory taking the same arguments as the constructor.
   */
  public static MembersInjector<YunduoSubimtStudyProgresdService> create(
      MembersInjector<IntentService> supertypeInjector,
      Provider<DaoSession> mDaoSessionProvider,
      Provider<NetManager> mNetManagerProvider) {
    return new YunduoSubimtStudyProgresdService_MembersInjector(
        supertypeInjector, mDaoSessionProvider, mNetManagerProvider);
  }
}
