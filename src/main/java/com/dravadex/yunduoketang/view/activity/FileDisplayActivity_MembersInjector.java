/*
 * Dagger member injector for FileDisplayActivity that assigns its mNetManager field from a
 * provider on each injectMembers call.
 */
package com.dravadex.yunduoketang.view.activity;

import com.dravadex.yunduoketang.net.NetManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FileDisplayActivity_MembersInjector implements MembersInjector<FileDisplayActivity> {
  private final Provider<NetManager> mNetManagerProvider;

  public FileDisplayActivity_MembersInjector(
      Provider<NetManager> mNetManagerProvider) {
    this.mNetManagerProvider = mNetManagerProvider;
  }

  public static MembersInjector<FileDisplayActivity> create(
      Provider<NetManager> mNetManagerProvider) {
    return new FileDisplayActivity_MembersInjector(mNetManagerProvider);
  }

  @Override
  public void injectMembers(FileDisplayActivity instance) {
    // get runs on every injection, so whether instances are shared depends on the provider.
    injectMNetManager(instance, mNetManagerProvider.get());
  }

  /**
   * Writes the field directly, so mNetManager must be reachable from this package.
   */
  public static void injectMNetManager(FileDisplayActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }
}
