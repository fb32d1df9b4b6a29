// Stands in for a DivKit view state bundled in Yandex Mobile Ads (R8 name; not served): l = it was
// changed and needs binding again.
package b7;

public class d_2 {
    public boolean l;
}
