// Stand-in for an AndroidX activity component that outside code hands to the library callbacks.
package b;

public class r_2 {
}
