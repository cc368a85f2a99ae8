/*
 * A holder for four longs: class type id, lecture id, study length and total millis. The
 * constructor sets them and getters read them; it has no other behavior, and the units are left to
 * the code that creates and reads it.
 */
package com.dravadex.yunduoketang.view.event;

public class SubmitStudyEvent {
     long classTypeId;
	 long lectureId;
     long studyLength;
     long totalMills;

    public long getClassTypeId() {
        return classTypeId;
    }

	public long getLectureId() {
		return lectureId;
	}

    public long getStudyLength() {
        return studyLength;
    }

    public long getTotalMills() {
        return totalMills;
    }

	public SubmitStudyEvent(long classTypeId, long lectureId, long studyLength, long totalMills) {
        this.classTypeId = classTypeId;
		this.lectureId = lectureId;
        this.studyLength = studyLength;
        this.totalMills = totalMills;
    }

}
