/*
 * Declares the application-wide Dagger component built from AppModule. Each inject method fills
 * the injectable fields of one service or activity type with the values AppModule provides.
 * DaggerAppComponent implements every method, so adding a screen means adding an overload here and
 * having that screen call it before it reads those fields. The @Singleton scope matches the scoped
 * providers in AppModule, so all injections through one component share one instance of each
 * value.
 */
package com.dravadex.yunduoketang.di;

import com.dravadex.yunduoketang.service.YunduoSubimtStudyProgresdService;
import com.dravadex.yunduoketang.view.activity.CacheManageActivity;
import com.dravadex.yunduoketang.view.activity.FileDisplayActivity;
import com.dravadex.yunduoketang.view.activity.LoginSchoolActivity;
import com.dravadex.yunduoketang.view.activity.MeetCourseDetailActivity;
import com.dravadex.yunduoketang.view.activity.MeetMainActivity;
import com.dravadex.yunduoketang.view.activity.MeetMainTimeTeacherActivity;
import com.dravadex.yunduoketang.view.activity.ModifyUserInfoActivity;
import com.dravadex.yunduoketang.view.activity.TeacherListActivity;
import com.dravadex.yunduoketang.view.activity.VipAreaActivity;
import com.dravadex.yunduoketang.view.activity.login.ControlActivity;
import com.dravadex.yunduoketang.view.activity.modify.ModifyPWdActivity;

import javax.inject.Singleton;

import dagger.Component;

@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {
    void inject(YunduoSubimtStudyProgresdService service);

    void inject(CacheManageActivity activity);

    void inject(LoginSchoolActivity activity);

    void inject(MeetMainActivity activity);

    void inject(MeetMainTimeTeacherActivity activity);

    void inject(FileDisplayActivity activity);

    void inject(TeacherListActivity activity);

    void inject(VipAreaActivity activity);

    void inject(ModifyPWdActivity activity);

    void inject(ControlActivity activity);

    void inject(ModifyUserInfoActivity activity);

    void inject(MeetCourseDetailActivity activity);
}
