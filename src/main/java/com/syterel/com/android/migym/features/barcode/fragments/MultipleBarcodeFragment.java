package com.syterel.com.android.migym.features.barcode.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.syterel.com.android.migym.data.business.GymConfig;
import com.syterel.com.android.migym.util.miscellaneous.BarcodeUtil;
import com.syterel.com.migym.memberme.databinding.FragmentMultipleBarcodeBinding;

/**
 * Shows one barcode image together with its id text.
 */
public class MultipleBarcodeFragment extends Fragment {
    // Declarations
    private static final String ARG_BARCODE_ID = "barcodeId";
    private Bitmap barcodeImage;
    private String barcodeId;

    public MultipleBarcodeFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance keeps the image and id across configuration changes. A fragment
        // the system re-creates through the empty constructor takes the id from its arguments and
        // draws the image again in onCreateView, as its screens do.
        setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View multipleBarcodeFragmentView = null;
        // Without a parent container no view is built.
        if (container == null) {
            return null;
        }
        if (barcodeId == null && getArguments() != null) {
            barcodeId = getArguments().getString(ARG_BARCODE_ID);
            int width = getResources().getDisplayMetrics().widthPixels;
            barcodeImage = BarcodeUtil.getBarcodeBitmap(GymConfig.getInstance(), barcodeId, width, width / 3);
        }
        FragmentMultipleBarcodeBinding fragmentMultipleBarcodeBinding = FragmentMultipleBarcodeBinding.inflate(getLayoutInflater());
        multipleBarcodeFragmentView = fragmentMultipleBarcodeBinding.getRoot();
        fragmentMultipleBarcodeBinding.imageBarcodeView.setImageBitmap(this.barcodeImage);
        fragmentMultipleBarcodeBinding.barcodeText.setText(this.barcodeId);

        return multipleBarcodeFragmentView;

    }

    /**
     * The id is also kept in the arguments, which the system's empty-constructor re-creation
     * restores; the image is not, as it would be too large for the saved state.
     */
    public MultipleBarcodeFragment(Bitmap barcodeImage, String barcodeId) {
        super();
        this.barcodeImage = barcodeImage;
        this.barcodeId = barcodeId;
        Bundle arguments = new Bundle();
        arguments.putString(ARG_BARCODE_ID, barcodeId);
        setArguments(arguments);
    }
}
