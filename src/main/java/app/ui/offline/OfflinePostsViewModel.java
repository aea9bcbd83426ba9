/*
 * An empty view model with no state or methods of its own.
 */
package app.ui.offline;

import androidx.lifecycle.ViewModel;

public class OfflinePostsViewModel extends ViewModel {
}
