package com.priralia.medicine.entities;

/**
 * File categories. other is the fallback for anything not listed.
 */
public enum FileType {  
    directory, /*目录*/
    txt,  /*带有.txt后缀的文本文件*/
    zip,    /*zip/rar压缩包*/
    video,    /*mp4等视频*/
    music,    /*mp3等音频*/
    image,    /*jpg/png/gif等图片*/
    apk,      /*安卓应用安装包*/
    pdf,      /*PDF文件*/
    epub,      /*电子书格式*/
    chm,      /*帮助文件*/
    other    /*未知*/  
}
