/*
 * Implements AppComponent by wiring AppModule's three providers into per-type injection calls.
 * Calling builder().appModule(module).build() runs initialize once, which wraps each @Provides
 * method in a DoubleCheck provider: the first get() calls the module, and every later get()
 * returns that same object. Each inject method then reads the providers that its type needs and
 * hands the values to that type's MembersInjector helpers, which set the fields. No module method
 * runs until an inject call first needs its value, so for example the ImageLoader is set up only
 * when the cache screen is injected.
 */
package com.dravadex.yunduoketang.di;

import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.service.YunduoSubimtStudyProgresdService;
import com.dravadex.yunduoketang.service.YunduoSubimtStudyProgresdService_MembersInjector;
import com.dravadex.yunduoketang.view.activity.CacheManageActivity;
import com.dravadex.yunduoketang.view.activity.CacheManageActivity_MembersInjector;
import com.dravadex.yunduoketang.view.activity.FileDisplayActivity;
import com.dravadex.yunduoketang.view.activity.FileDisplayActivity_MembersInjector;
import com.dravadex.yunduoketang.view.activity.LoginSchoolActivity;
import com.dravadex.yunduoketang.view.activity.LoginSchoolActivity_MembersInjector;
import com.dravadex.yunduoketang.view.activity.MeetCourseDetailActivity;
import com.dravadex.yunduoketang.view.activity.MeetCourseDetailActivity_MembersInjector;
import com.dravadex.yunduoketang.view.activity.MeetMainActivity;
import com.dravadex.yunduoketang.view.activity.MeetMainActivity_MembersInjector;
import com.dravadex.yunduoketang.view.activity.MeetMainTimeTeacherActivity;
import com.dravadex.yunduoketang.view.activity.MeetMainTimeTeacherActivity_MembersInjector;
import com.dravadex.yunduoketang.view.activity.ModifyUserInfoActivity;
import com.dravadex.yunduoketang.view.activity.ModifyUserInfoActivity_MembersInjector;
import com.dravadex.yunduoketang.view.activity.TeacherListActivity;
import com.dravadex.yunduoketang.view.activity.TeacherListActivity_MembersInjector;
import com.dravadex.yunduoketang.view.activity.VipAreaActivity;
import com.dravadex.yunduoketang.view.activity.VipAreaActivity_MembersInjector;
import com.dravadex.yunduoketang.view.activity.login.ControlActivity;
import com.dravadex.yunduoketang.view.activity.login.ControlActivity_MembersInjector;
import com.dravadex.yunduoketang.view.activity.modify.ModifyPWdActivity;
import com.dravadex.yunduoketang.view.activity.modify.ModifyPWdActivity_MembersInjector;
import com.nostra13.universalimageloader.core.ImageLoader;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

public final class DaggerAppComponent implements AppComponent {
    /**
     * These are lazily filled singleton holders shared by every inject call; they are assigned
     * once in initialize and never reassigned.
     */
    private Provider<DaoSession> provideDaoSessionProvider;
    private Provider<NetManager> provideNetManagerProvider;
    private Provider<ImageLoader> provideImageLoaderProvider;

    /**
     * The constructor is private so instances come only from Builder.build, which has already
     * checked that a module is present.
     */
    private DaggerAppComponent(AppModule appModuleParam) {
        initialize(appModuleParam);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The lambdas capture the module, so each module method runs on the first get() of its
     * provider; checkNotNull throws a NullPointerException with the given message, so a null
     * return fails at first use instead of being cached.
     */
    private void initialize(final AppModule appModuleParam) {
        this.provideDaoSessionProvider = DoubleCheck.provider(
                () -> Preconditions.checkNotNull(appModuleParam.provideDaoSession(),
                        "Cannot return null from a non-@Nullable @Provides method"));
        this.provideNetManagerProvider = DoubleCheck.provider(
                () -> Preconditions.checkNotNull(appModuleParam.provideNetManager(),
                        "Cannot return null from a non-@Nullable @Provides method"));
        this.provideImageLoaderProvider = DoubleCheck.provider(
                () -> Preconditions.checkNotNull(appModuleParam.provideImageLoader(),
                        "Cannot return null from a non-@Nullable @Provides method"));
    }

    @Override
    public void inject(YunduoSubimtStudyProgresdService service) {
        // Unlike the activity methods, this passes the providers themselves, plus a no-op injector
        // for inherited members, to a newly created MembersInjector, which then populates the
        // service. The service therefore draws on the same cached DaoSession and NetManager as the
        // activities.
        YunduoSubimtStudyProgresdService_MembersInjector.create(
                MembersInjectors.noOp(), provideDaoSessionProvider, provideNetManagerProvider)
                .injectMembers(service);
    }

    @Override
    public void inject(CacheManageActivity activity) {
        // Only this screen also receives the ImageLoader; the first get() anywhere runs
        // provideImageLoader, which initialises the global loader if nothing else has.
        CacheManageActivity_MembersInjector.injectMNetManager(activity, provideNetManagerProvider.get());
        CacheManageActivity_MembersInjector.injectMImageLoader(activity, provideImageLoaderProvider.get());
        CacheManageActivity_MembersInjector.injectMDaoSession(activity, provideDaoSessionProvider.get());
    }

    @Override
    public void inject(LoginSchoolActivity activity) {
        // Each call resolves its provider at injection time; after the first resolution, every
        // screen receives the same instance from that component.
        LoginSchoolActivity_MembersInjector.injectMDaoSession(activity, provideDaoSessionProvider.get());
        LoginSchoolActivity_MembersInjector.injectMNetManager(activity, provideNetManagerProvider.get());
    }

    @Override
    public void inject(MeetMainActivity activity) {
        MeetMainActivity_MembersInjector.injectMDaoSession(activity, provideDaoSessionProvider.get());
        MeetMainActivity_MembersInjector.injectMNetManager(activity, provideNetManagerProvider.get());
    }

    @Override
    public void inject(MeetMainTimeTeacherActivity activity) {
        MeetMainTimeTeacherActivity_MembersInjector.injectMNetManager(activity, provideNetManagerProvider.get());
        MeetMainTimeTeacherActivity_MembersInjector.injectMDaoSession(activity, provideDaoSessionProvider.get());
    }

    @Override
    public void inject(FileDisplayActivity activity) {
        // This screen receives only the NetManager; no DaoSession is set on it.
        FileDisplayActivity_MembersInjector.injectMNetManager(activity, provideNetManagerProvider.get());
    }

    @Override
    public void inject(TeacherListActivity activity) {
        TeacherListActivity_MembersInjector.injectMDaoSession(activity, provideDaoSessionProvider.get());
        TeacherListActivity_MembersInjector.injectMNetManager(activity, provideNetManagerProvider.get());
    }

    @Override
    public void inject(VipAreaActivity activity) {
        VipAreaActivity_MembersInjector.injectMDaoSession(activity, provideDaoSessionProvider.get());
        VipAreaActivity_MembersInjector.injectMNetManager(activity, provideNetManagerProvider.get());
    }

    @Override
    public void inject(ModifyPWdActivity activity) {
        ModifyPWdActivity_MembersInjector.injectMNetManager(activity, provideNetManagerProvider.get());
        ModifyPWdActivity_MembersInjector.injectMDaoSession(activity, provideDaoSessionProvider.get());
    }

    @Override
    public void inject(ControlActivity activity) {
        ControlActivity_MembersInjector.injectMDaoSession(activity, provideDaoSessionProvider.get());
        ControlActivity_MembersInjector.injectMNetManager(activity, provideNetManagerProvider.get());
    }

    @Override
    public void inject(ModifyUserInfoActivity activity) {
        ModifyUserInfoActivity_MembersInjector.injectMDaoSession(activity, provideDaoSessionProvider.get());
        ModifyUserInfoActivity_MembersInjector.injectMNetManager(activity, provideNetManagerProvider.get());
    }

    @Override
    public void inject(MeetCourseDetailActivity activity) {
        MeetCourseDetailActivity_MembersInjector.injectMDaoSession(activity, provideDaoSessionProvider.get());
        MeetCourseDetailActivity_MembersInjector.injectMNetManager(activity, provideNetManagerProvider.get());
    }

    /**
     * Collects the one required module before building. Calling build twice creates two components
     * whose provider caches are separate, although the underlying DaoSession and ImageLoader come
     * from static holders.
     */
    public static final class Builder {
        private AppModule appModule;

        private Builder() {
        }

        public Builder appModule(AppModule appModule) {
            // A null module is rejected here, at the call site, rather than later in build.
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public AppComponent build() {
            // Throws if appModule was never called, so a component cannot exist without its
            // module.
            Preconditions.checkBuilderRequirement(appModule, AppModule.class);
            return new DaggerAppComponent(appModule);
        }
    }
}
