// Stand-in for the DateUtils library: this app only declares it.
package b4a.example;

public class dateutils {
}
