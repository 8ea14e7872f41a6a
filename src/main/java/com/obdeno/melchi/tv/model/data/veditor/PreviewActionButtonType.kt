package com.obdeno.melchi.tv.model.data.veditor

// 프리뷰 조정 버튼의 종류
enum class PreviewActionButtonType {
    /**
     * Declaration order fixes each constant's ordinal, so reordering changes ordinals.
     */
    MOVE,               // 컨텐츠 이동
    SCALE_AND_ROTATE,   // 컨텐츠 비율 확대 , 회전
    DELETE,         // 컨텐츠 삭제
    FEATURE,        // 편집 기능
    REVERSAL        // 반전
}
