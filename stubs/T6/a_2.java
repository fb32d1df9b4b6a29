// Stands in for DivKit's exception parameters bundled in Yandex Mobile Ads (R8 name; not served):
// b = the kind of failure.
package T6;

public class a_2 {
    public j6.p_2 b;
}
