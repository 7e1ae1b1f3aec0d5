/*
 * Gives typed access to the single CropImageView in the activity_corp_image layout, which bind
 * finds under the root that inflate creates.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sol.client.com.R;
import sol.client.com.view.CropImageView;

/**
 * A view binding class for the layout file {@code R.layout.activity_corp_image}.
 *
 * <p>The binding provide direct references to all child views with an ID, removing the need for
 * using {@link android.view.View#findViewById(int)}.</p>
 */
public final class CropImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CropImageView cropImage;

  private CropImageBinding(@NonNull LinearLayout rootView, @NonNull CropImageView cropImage) {
    this.rootView = rootView;
    this.cropImage = cropImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CropImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CropImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view equal to the layout root, which is what
    // bind expects.
    View root = inflater.inflate(R.layout.activity_corp_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CropImageBinding bind(@NonNull View rootView) {
    // With only one required view the check is written inline instead of with a labeled block. A
    // missing crop_image still ends in a NullPointerException naming its resource.
    int id = R.id.crop_image;
    CropImageView cropImage = ViewBindings.findChildViewById(rootView, id);
    if (cropImage == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast assumes the layout root is a LinearLayout and throws ClassCastException otherwise.
    return new CropImageBinding((LinearLayout) rootView, cropImage);
  }
}
