package com.syterel.com.android.migym.features.barcode.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.syterel.com.migym.memberme.databinding.FragmentMultipleBarcodeBinding;

/**
 * Shows one barcode image together with its id text.
 */
public class MultipleBarcodeFragment extends Fragment {
    // Declarations
    private Bitmap barcodeImage;
    private String barcodeId;

    public MultipleBarcodeFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance keeps the image and id across configuration changes. A fragment
        // re-created through the empty constructor would have both fields null.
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
        FragmentMultipleBarcodeBinding fragmentMultipleBarcodeBinding = FragmentMultipleBarcodeBinding.inflate(getLayoutInflater());
        multipleBarcodeFragmentView = fragmentMultipleBarcodeBinding.getRoot();
        fragmentMultipleBarcodeBinding.imageBarcodeView.setImageBitmap(this.barcodeImage);
        fragmentMultipleBarcodeBinding.barcodeText.setText(this.barcodeId);

        return multipleBarcodeFragmentView;

    }

    /**
     * Fields set here exist only on this instance. They are not saved in arguments, so the
     * system's empty-constructor re-creation does not restore them.
     */
    public MultipleBarcodeFragment(Bitmap barcodeImage, String barcodeId) {
        super();
        this.barcodeImage = barcodeImage;
        this.barcodeId = barcodeId;
    }
}
