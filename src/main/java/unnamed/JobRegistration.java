/*
 * Handle whose unlink takes back a registration made on a job.
 */
package unnamed;

/**
 * A registration on a job that can be taken back.
 */
public interface JobRegistration {
    void unlink();
}
