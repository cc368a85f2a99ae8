// Address setting shared by the SDK stand-ins (Polyv, CC, Tencent downloads and documents): the real SDKs fetch
// from their vendors' servers, which cannot be reached here, so the stand-ins fetch from the stand-in backend's
// file routes under this address (stubs.server.StubServer: polyv/<vid>, cc/<vid>, tencent/<fileId>, doc/<name>).
package stubs;

public class StubHost {
    public static String FILES = System.getProperty("yunduo.filesUrl", "http://127.0.0.1:8080/files/");
}
