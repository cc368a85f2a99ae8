/*
 * Dagger member injector for CacheManageActivity. It holds one provider per field, and
 * injectMembers takes a value from each and assigns mNetManager, mImageLoader and mDaoSession
 * directly. Those fields must therefore be reachable from this package.
 */
package com.dravadex.yunduoketang.view.activity;

import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CacheManageActivity_MembersInjector implements MembersInjector<CacheManageActivity> {
  private final Provider<NetManager> mNetManagerProvider;
  private final Provider<ImageLoader> mImageLoaderProvider;
  private final Provider<DaoSession> mDaoSessionProvider;

  public CacheManageActivity_MembersInjector(
      Provider<NetManager> mNetManagerProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<DaoSession> mDaoSessionProvider) {
    this.mNetManagerProvider = mNetManagerProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mDaoSessionProvider = mDaoSessionProvider;
  }

  /**
   * Static factory with the same provider order as the constructor.
   */
  public static MembersInjector<CacheManageActivity> create(
      Provider<NetManager> mNetManagerProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<DaoSession> mDaoSessionProvider) {
    return new CacheManageActivity_MembersInjector(mNetManagerProvider, mImageLoaderProvider, mDaoSessionProvider);
  }

  @Override
  public void injectMembers(CacheManageActivity instance) {
    // get is called on every injection, so whether instances are shared depends on the providers
    // the component supplies.
    injectMNetManager(instance, mNetManagerProvider.get());
    injectMImageLoader(instance, mImageLoaderProvider.get());
    injectMDaoSession(instance, mDaoSessionProvider.get());
  }

  /**
   * The static setters can assign a single field without touching the other providers.
   */
  public static void injectMNetManager(CacheManageActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }

  public static void injectMImageLoader(CacheManageActivity instance, ImageLoader mImageLoader) {
    instance.mImageLoader = mImageLoader;
  }

  public static void injectMDaoSession(CacheManageActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }
}
