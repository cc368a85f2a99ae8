/*
 * Supplies three application-scoped dependencies to the Dagger component: a DaoSession, a
 * NetManager and an ImageLoader. It takes them from the YunApplation it is constructed with or
 * from that class's static session holder, and it configures the image loader on first request.
 */
package com.dravadex.yunduoketang.di;

import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/** 应用级单例：与 YunApplation.getMDaoSession() 相同的 DaoSession、NetManager、已初始化的 ImageLoader */
@Module
public class AppModule {
    private final YunApplation application;

    public AppModule(YunApplation application) {
        this.application = application;
    }

    @Provides
    @Singleton
    DaoSession provideDaoSession() {
        // Reads the static session rather than the instance field, so the session must already
        // exist when the first injection asks for it; the component rejects a null result.
        return YunApplation.getMDaoSession();
    }

    @Provides
    @Singleton
    NetManager provideNetManager() {
        return application.getNetManager();
    }

    @Provides
    @Singleton
    ImageLoader provideImageLoader() {
        ImageLoader loader = ImageLoader.getInstance();
        // An ImageLoader already configured elsewhere is left as it is; only an uninitialised
        // loader gets the default configuration for this application.
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(application));
        }
        return loader;
    }
}
