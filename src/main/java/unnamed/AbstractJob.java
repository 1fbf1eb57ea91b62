/*
 * A job node tied to a JobStateHolder that, when unlinked, takes itself out of the holder's state.
 * A state that is exactly this node is atomically replaced by the shared empty-active state. An
 * incomplete state carrying a list has this node removed through remove(). The node always reports
 * itself active and has no list of its own.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class AbstractJob extends JobBase implements JobRegistration, IncompleteState {
   public JobStateHolder node;

   @Override
   public boolean isActive() {
      return true;
   }

   @Override
   public StateList getList() {
      return null;
   }

   public final JobStateHolder getNode() {
      return this.node;
   }

   // Detaches this node from the job's state.
   @Override
   public void unlink() {
      JobStateHolder job = this.getNode();
      while (true) {
         Object state = job.getState();
         if (!(state instanceof AbstractJob)) {
            if (state instanceof IncompleteState && ((IncompleteState) state).getList() != null) {
               this.remove();
            }
            return;
         }

         if (state != this) {
            return;
         }

         AtomicReferenceFieldUpdater updater = JobStateHolder.stateUpdater;
         EmptyState empty = Checks.emptyActive;
         boolean swapped;
         // Retries the compare-and-set only while the field still holds this node; any other value
         // sends control back to re-read the state.
         while (true) {
            if (updater.compareAndSet(job, state, empty)) {
               swapped = true;
               break;
            }

            if (updater.get(job) != state) {
               swapped = false;
               break;
            }
         }

         if (swapped) {
            return;
         }
      }
   }

   @Override
   public String toString() {
      return this.getClass().getSimpleName() + "@" + HtmlParser.hexAddress(this) + "[job@" + HtmlParser.hexAddress(this.getNode()) + "]";
   }

}
