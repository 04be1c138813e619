// Stand-in for the Kotlin function type of a job that the drive runs on its executor.
package task;

public interface Job {
    Object copyFile();
}
